/*
 * Holds one info record as a mutable object with a nullable numeric id and six required text
 * fields. The id is not a constructor argument and starts null; it is assigned later through
 * setId, as the DAO does after reading a row. Every text field is checked against null both in the
 * constructor and in its own setter, so none of the six can hold null.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

public final class Info {
    private Long id;

    private String locale;
    private String type;
    private String time;
    private String title;
    private String content;
    private String url;

    public Info(String locale, String type, String time,
                String title, String content, String url) {
        // Each check throws on a null argument before any field is assigned, so a failed call
        // never yields a partly filled object.
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(url, "url");

        this.locale = locale;
        this.type = type;
        this.time = time;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public final String getContent() {
        return content;
    }

    public final Long getId() {
        return id;
    }

    public final String getLocale() {
        return locale;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    /**
     * The only setter that accepts null; the DAO binds a null id as SQL NULL.
     */
    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLocale(String locale) {
        Intrinsics.checkNotNullParameter(locale, "<set-?>");
        this.locale = locale;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
