/*
 * Exception raised when an intake registration date type string is not recognized. It keeps that
 * string, puts it into the message, and bases equality, hashing and toString on it.
 */
package com.lantalia.valtarel.features.intake.registration;


import kotlin.jvm.internal.Intrinsics;

public final class IntakeRegistrationSpecificationFactory$UnknownDateType extends IllegalStateException {

    public final String dateType;

    public IntakeRegistrationSpecificationFactory$UnknownDateType(String dateType) {

        // super must come first, so the message is formatted before the null check runs; for
        // "WEEKLY" it reads "Unknown WEEKLY as DateType in Intake Registration".
        super("Unknown " + dateType + " as DateType in Intake Registration");
        Intrinsics.checkNotNullParameter(dateType, "dateType");
        this.dateType = dateType;
    }

    public final String toString() {

        // Replaces Throwable's toString, so the message is not included; for "WEEKLY" this gives
        // UnknownDateType(dateType=WEEKLY).
        return new StringBuilder("UnknownDateType(dateType=").append(this.dateType).append(")").toString();
    }

    public final int hashCode() {

        return this.dateType.hashCode();
    }

    /**
     * Two instances are equal whenever their dateType strings are equal, whatever their stack
     * traces or causes.
     */
    public final boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof IntakeRegistrationSpecificationFactory$UnknownDateType)) {
            return false;
        }
        IntakeRegistrationSpecificationFactory$UnknownDateType obj = (IntakeRegistrationSpecificationFactory$UnknownDateType) other;
        if (!Intrinsics.areEqual(this.dateType, obj.dateType)) {
            return false;
        }
        return true;
    }
}
