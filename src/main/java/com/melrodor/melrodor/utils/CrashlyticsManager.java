/*
 * Sends exceptions and breadcrumb messages to Crashlytics; logException wraps the throwable in a
 * WrappedException whose message also lists the extra arguments.
 */
package com.melrodor.melrodor.utils;

import com.crashlytics.android.Crashlytics;
import com.melrodor.melrodor.utils.exception.WrappedException;

public class CrashlyticsManager {

    public static void logException(String message, Throwable throwable, Object...args) {
        // inProduction returns true, so every call is reported.
        if(inProduction()) {
            String messageWithArguments = addArgsToMessage(message, args);
            Crashlytics.logException(new WrappedException(messageWithArguments, throwable));
        }
    }

    public static void log(String message){
        Crashlytics.log(message);
    }

    /**
     * Each argument goes on its own line after ". args:"; for example "Load failed" with ("id", 7)
     * becomes "Load failed. args:\nid\n7". Null arguments print as "null", and no arguments leave
     * the message unchanged.
     */
    private static String addArgsToMessage(final String exceptionMessage, final Object[] args) {
        String messageWithArguments = exceptionMessage;
        if(args != null && args.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for(Object arg : args) {
                stringBuilder.append("\n");
                stringBuilder.append(arg);
            }
            messageWithArguments = messageWithArguments.concat(". args:").concat(stringBuilder.toString());
        }
        return messageWithArguments;
    }

    private static boolean inProduction() {
        return true;
    }
}
