/*
 * Maps one row of table HistoryT: a nullable Long key that the database generates, plus four text
 * columns. The constructor and every String setter call Intrinsics.checkNotNullParameter, so a
 * null value throws when it is passed in rather than when it is saved. The id alone may be null;
 * it stays null until setId is called, as the DAO does after reading a row.
 */
package app.history.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "HistoryT")
public final class HistoryEntry {

    /**
     * A null id on insert lets the database assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Nullable
    private Long id;

    @ColumnInfo(name = "originContent")
    @NonNull
    private String originContent;

    @ColumnInfo(name = "changeContent")
    @NonNull
    private String changeContent;

    @ColumnInfo(name = "contentInfo")
    @NonNull
    private String contentInfo;

    @ColumnInfo(name = "time")
    @NonNull
    private String time;

    /**
     * Id is not a parameter, so a newly built entry has a null id until it is stored and read
     * back.
     */
    public HistoryEntry(@NonNull String originContent, @NonNull String changeContent, @NonNull String contentInfo, @NonNull String time) {
        Intrinsics.checkNotNullParameter(originContent, "originContent");
        Intrinsics.checkNotNullParameter(changeContent, "changeContent");
        Intrinsics.checkNotNullParameter(contentInfo, "contentInfo");
        Intrinsics.checkNotNullParameter(time, "time");
        this.originContent = originContent;
        this.changeContent = changeContent;
        this.contentInfo = contentInfo;
        this.time = time;
    }

    public final String getChangeContent() {
        return this.changeContent;
    }

    public final String getContentInfo() {
        return this.contentInfo;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getOriginContent() {
        return this.originContent;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setChangeContent(String str) {
        // The literal "<set-?>" is only the parameter name reported in the exception message.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.changeContent = str;
    }

    public final void setContentInfo(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.contentInfo = str;
    }

    /**
     * No null check here: setting null makes a later insert store the entry as a new row with a
     * generated key.
     */
    public final void setId(Long l) {
        this.id = l;
    }

    public final void setOriginContent(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.originContent = str;
    }

    public final void setTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.time = str;
    }
}
