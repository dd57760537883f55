/*
 * Holds one record of 32 fixed fields and writes it to an Android Parcel as a block of numbered
 * fields. The first constructor stores every argument as given. The second passes requestKey
 * through a check call, turns an empty displayName into null, has no duration or subtitle
 * parameters and takes createdAt before type. writeToParcel opens a header, writes each field
 * under its own id, with size 4 for int and boolean values and 8 for longs, and closes the header
 * last, while CREATOR is what Android uses to rebuild records from a parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import parcelable.BaseParcelable;
import serialization.DateRangeFactory;

public final class ParcelableRecord extends BaseParcelable {
   /**
    * Built with kind 1.
    */
   public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(1);
   public final String requestKey;
   public final String displayName;
   public final String source;
   public final String type;
   public final long startTime;
   public final long endTime;
   public final String note;
   public final boolean flagged;
   public final boolean enabled;
   public final long createdAt;
   public final String reference;
   public final long duration;
   public final long size;
   public final int count;
   public final boolean visible;
   public final boolean locked;
   public final String category;
   /**
    * Boxed, so it can be null; it is written with writeBooleanObject instead of as an int.
    */
   public final Boolean rating;
   public final long updatedAt;
   /**
    * Both constructors store the caller's list reference directly.
    */
   public final List items;
   public final String subtitle;
   public final String summary;
   public final String details;
   public final String extraInfo;
   public final boolean archived;
   public final long expiresAt;
   public final int priority;
   public final String comment;
   public final int status;
   public final long sequence;
   public final String extraData;
   public final String extraMetadata;

   /**
    * Stores every argument unchanged, an empty displayName, duration and subtitle included.
    */
   public ParcelableRecord(String requestKey, String displayName, String source, String type, long startTime, long endTime, String note, boolean flagged, boolean enabled, long createdAt, String reference, long duration, long 
	size, int count, boolean visible, boolean locked, String category, Boolean rating, long updatedAt, ArrayList items, String subtitle, String summary, String details, String extraInfo, boolean archived, long expiresAt, int priority, String comment, int status, long sequence, String extraData, String extraMetadata) {
      this.requestKey = requestKey;
      this.displayName = displayName;
      this.source = source;
      this.createdAt = createdAt;
      this.type = type;
      this.startTime = startTime;
      this.endTime = endTime;
      this.note = note;
      this.flagged = flagged;
      this.enabled = enabled;
      this.reference = reference;
      this.duration = duration;
      this.size = size;
      this.count = count;
      this.visible = visible;
      this.locked = locked;
      this.category = category;
      this.rating = rating;
      this.updatedAt = updatedAt;
      this.items = items;
      this.subtitle = subtitle;
      this.summary = summary;
      this.details = details;
      this.extraInfo = extraInfo;
      this.archived = archived;
      this.expiresAt = expiresAt;
      this.priority = priority;
      this.comment = comment;
      this.status = status;
      this.sequence = sequence;
      this.extraData = extraData;
      this.extraMetadata = extraMetadata;
   }

   /**
    * The parameter order differs from the other constructor: createdAt comes before type, and
    * neither duration nor subtitle is taken.
    */
   public ParcelableRecord(String requestKey, String displayName, String source, long createdAt, String type, long startTime, long endTime, String note, boolean flagged, boolean enabled, String reference, long size, int count, boolean visible, boolean locked, String category, Boolean rating, long updatedAt, List items, String summary, String details, String extraInfo, boolean archived, long expiresAt, int priority, String comment, int status, long sequence, String extraData, String extraMetadata) {
      com.google.android.gms.common.internal.I_2.f(requestKey);
      this.requestKey = requestKey;
      String name = displayName;
      // An empty displayName is stored as null, so a reader gets null, not an empty string.
      if (TextUtils.isEmpty(displayName)) {
         name = null;
      }

      this.displayName = name;
      this.source = source;
      this.createdAt = createdAt;
      this.type = type;
      this.startTime = startTime;
      this.endTime = endTime;
      this.note = note;
      this.flagged = flagged;
      this.enabled = enabled;
      this.reference = reference;
      // This constructor has no duration or subtitle parameter, so they are fixed at 0 and null
      // and are still written under ids 13 and 24.
      this.duration = 0L;
      this.size = size;
      this.count = count;
      this.visible = visible;
      this.locked = locked;
      this.category = category;
      this.rating = rating;
      this.updatedAt = updatedAt;
      this.items = items;
      this.subtitle = null;
      this.summary = summary;
      this.details = details;
      this.extraInfo = extraInfo;
      this.archived = archived;
      this.expiresAt = expiresAt;
      this.priority = priority;
      this.comment = comment;
      this.status = status;
      this.sequence = sequence;
      this.extraData = extraData;
      this.extraMetadata = extraMetadata;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here is passed to finishHeader after the last field; every write in
      // between belongs to this block.
      int header = DateRangeFactory.beginHeader(20293, parcel);
      DateRangeFactory.writeString(parcel, 2, this.requestKey, false);
      DateRangeFactory.writeString(parcel, 3, this.displayName, false);
      DateRangeFactory.writeString(parcel, 4, this.source, false);
      DateRangeFactory.writeString(parcel, 5, this.type, false);
      // Each primitive is a field header carrying the id and a byte size, 8 here for a long,
      // followed at once by the raw value; the two must stay adjacent.
      DateRangeFactory.writeFieldHeader(parcel, 6, 8);
      parcel.writeLong(this.startTime);
      DateRangeFactory.writeFieldHeader(parcel, 7, 8);
      parcel.writeLong(this.endTime);
      DateRangeFactory.writeString(parcel, 8, this.note, false);
      DateRangeFactory.writeFieldHeader(parcel, 9, 4);
      // Booleans are written as ints, 1 for true and 0 for false, with size 4.
      parcel.writeInt(this.flagged ? 1 : 0);
      DateRangeFactory.writeFieldHeader(parcel, 10, 4);
      parcel.writeInt(this.enabled ? 1 : 0);
      DateRangeFactory.writeFieldHeader(parcel, 11, 8);
      parcel.writeLong(this.createdAt);
      DateRangeFactory.writeString(parcel, 12, this.reference, false);
      DateRangeFactory.writeFieldHeader(parcel, 13, 8);
      parcel.writeLong(this.duration);
      DateRangeFactory.writeFieldHeader(parcel, 14, 8);
      parcel.writeLong(this.size);
      DateRangeFactory.writeFieldHeader(parcel, 15, 4);
      parcel.writeInt(this.count);
      DateRangeFactory.writeFieldHeader(parcel, 16, 4);
      parcel.writeInt(this.visible ? 1 : 0);
      // Id 17 is not written, nor are 1, 20 and 33; each field keeps its own id, and that mapping
      // is the layout a reader of these ids receives.
      DateRangeFactory.writeFieldHeader(parcel, 18, 4);
      parcel.writeInt(this.locked ? 1 : 0);
      DateRangeFactory.writeString(parcel, 19, this.category, false);
      // rating may be null; writeBooleanObject gets the boxed value directly.
      DateRangeFactory.writeBooleanObject(parcel, 21, this.rating);
      DateRangeFactory.writeFieldHeader(parcel, 22, 8);
      parcel.writeLong(this.updatedAt);
      // items goes under id 23 as whatever list the constructor received.
      DateRangeFactory.writeList(parcel, 23, this.items);
      DateRangeFactory.writeString(parcel, 24, this.subtitle, false);
      DateRangeFactory.writeString(parcel, 25, this.summary, false);
      DateRangeFactory.writeString(parcel, 26, this.details, false);
      DateRangeFactory.writeString(parcel, 27, this.extraInfo, false);
      DateRangeFactory.writeFieldHeader(parcel, 28, 4);
      parcel.writeInt(this.archived ? 1 : 0);
      DateRangeFactory.writeFieldHeader(parcel, 29, 8);
      parcel.writeLong(this.expiresAt);
      DateRangeFactory.writeFieldHeader(parcel, 30, 4);
      parcel.writeInt(this.priority);
      DateRangeFactory.writeString(parcel, 31, this.comment, false);
      DateRangeFactory.writeFieldHeader(parcel, 32, 4);
      parcel.writeInt(this.status);
      // Id 33 is skipped; sequence follows status under id 34.
      DateRangeFactory.writeFieldHeader(parcel, 34, 8);
      parcel.writeLong(this.sequence);
      DateRangeFactory.writeString(parcel, 35, this.extraData, false);
      DateRangeFactory.writeString(parcel, 36, this.extraMetadata, false);
      // Closes the block opened by beginHeader, so it must come after every field write.
      DateRangeFactory.finishHeader(header, parcel);
   }
}
