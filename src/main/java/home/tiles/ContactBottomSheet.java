/*
 * Immutable value holding up to four contact Items (phone, mail, appointment and website), with
 * field-by-field equality, a matching hash and a readable string form. The constructor checks none
 * of the four, so any may be null. hashCode maps a null Item to 0, so sheets that compare equal
 * also hash alike.
 */
package home.tiles;

import lf.Intrinsics;

public final class ContactBottomSheet {

    public final Item phone;
    public final Item mail;
    public final Item appointment;
    public final Item website;

    public ContactBottomSheet(Item phone, Item mail, Item appointment, Item website) {
        this.phone = phone;
        this.mail = mail;
        this.appointment = appointment;
        this.website = website;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactBottomSheet)) {
            return false;
        }
        ContactBottomSheet contactBottomSheet = (ContactBottomSheet) obj;
        Item item = contactBottomSheet.phone;
        if (!Intrinsics.areEqual(this.phone, item)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mail, contactBottomSheet.mail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appointment, contactBottomSheet.appointment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, contactBottomSheet.website)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes in field order with multiplier 31: h = ((phone * 31 + mail) * 31 +
        // appointment) * 31 + website. With every Item null the result is 0. With only website
        // set, the result is just the website Item's hash.
        Item phoneItem = this.phone;
        int phoneHash = (phoneItem == null ? 0 : phoneItem.hashCode()) * 31;
        Item mailItem = this.mail;
        int mailHash = (phoneHash + (mailItem == null ? 0 : mailItem.hashCode())) * 31;
        Item appointmentItem = this.appointment;
        int appointmentHash = (mailHash + (appointmentItem == null ? 0 : appointmentItem.hashCode())) * 31;
        Item websiteItem = this.website;
        return appointmentHash + (websiteItem != null ? websiteItem.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ContactBottomSheet(phone=" + this.phone + ", mail=" + this.mail + ", appointment=" + this.appointment + ", website=" + this.website + ")";
    }
}
