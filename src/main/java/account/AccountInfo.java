/*
 * Immutable value object carrying a user's email, names, gender, status, picture URI, toke, locale
 * and age, with every field public and final.
 */
package account;

import crashlytics.AccountStatus;

public class AccountInfo {

    public final String userEmail;
    public final String firstName;
    public final String lastName;
    public final String gender;

    public final AccountStatus status;

    public final String profilePicUri;
    public final String toke;

    public final String locale;
    public final int age;

    /**
     * Stores each argument exactly as given with no checks, so any string field or the status may
     * be null, while age is a primitive and always holds a number.
     */
    public AccountInfo(
            String userEmail,
            String firstName,
            String lastName,
            String gender,
            AccountStatus status,
            String profilePicUri,
            String toke,
            String locale,
            int age
    ) {
        this.userEmail = userEmail;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.status = status;
        this.profilePicUri = profilePicUri;
        this.toke = toke;
        this.locale = locale;
        this.age = age;
    }
}
