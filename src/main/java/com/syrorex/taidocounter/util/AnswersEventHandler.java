/*
 * Static helpers that send Answers analytics events for content views, clicks, user-data updates,
 * exceptions and app recommendations. The enum constants are turned into strings with toString and
 * become attribute values or keys. Every event except logRecommendApp also carries the
 * installation UUID held by CustomApplication, so its onCreate must have run first.
 */
package com.syrorex.taidocounter.util;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

/**
 * AnswersEventHandler
 */
public class AnswersEventHandler {

    /**
     * Enum names used as attribute keys.
     */
    public enum Attribute {
        UUID,
        AppName,
    }

    public enum ContentViewType {
        APP_START,
        ON_RESUME
    }

    public enum ClickEvent {
        START,
        ADD_COUNT,
        RESET,
        EDIT_MEMO,
        DELETE_MEMO,
        GRAPH_COORDINATE,
        FLOATING_ON,
        FLOATING_OFF,
        ADD_COUNT_FROM_FLOATING,
        RATE,
        RATE_OK,
        RATE_CANCEL,
    }

    public enum ExceptionEvent {
        NULLP,
        ILLEGAL_STATE
    }

    public enum UpdateData {
        NEWDATA,
        CHANGE_COLOR
    }

    /**
     * Event names and attribute keys as they appear in the analytics dashboard; renaming them
     * splits the reported data.
     */
    private static final String EVENT_CLICK = "Click Action";
    private static final String EVENT_CLICK_KEY = "Action Name";
    private static final String EVENT_USER = "User Data";
    private static final String EVENT_USER_KEY = "Update";
    private static final String EVENT_EXCEPTION = "Exception";
    private static final String EVENT_RECOMMEND = "RecommendApp";

    public static void logContentViewEvent(String contentName, ContentViewType contentType) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(contentName)
                .putContentType(contentType.toString())
                .putCustomAttribute(Attribute.UUID.toString(), CustomApplication.getUUID()));
    }

    public static void logClick(ClickEvent event) {
        Answers.getInstance().logCustom(new CustomEvent(EVENT_CLICK)
                .putCustomAttribute(EVENT_CLICK_KEY, event.toString())
                .putCustomAttribute(Attribute.UUID.toString(), CustomApplication.getUUID()));
    }

    public static void logUpdateUserData(UpdateData event) {
        Answers.getInstance().logCustom(new CustomEvent(EVENT_USER)
                .putCustomAttribute(EVENT_USER_KEY, event.toString())
                .putCustomAttribute(Attribute.UUID.toString(), CustomApplication.getUUID()));
    }

    /**
     * Here the enum name is the attribute key and the message its value, so each exception kind
     * gets its own attribute.
     */
    public static void logException(ExceptionEvent event, String errorMessage) {
        Answers.getInstance().logCustom(new CustomEvent(EVENT_EXCEPTION)
                .putCustomAttribute(event.toString(), errorMessage)
                .putCustomAttribute(Attribute.UUID.toString(), CustomApplication.getUUID()));
    }

    /**
     * Carries only the app name, without the UUID.
     */
    public static void logRecommendApp(String appName) {
        Answers.getInstance().logCustom(new CustomEvent(EVENT_RECOMMEND)
                .putCustomAttribute(Attribute.AppName.toString(), appName));
    }
}
