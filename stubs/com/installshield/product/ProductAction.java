/* Stand-in for the installer engine's base class of actions: only the members the actions call. */
package com.installshield.product;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductAction {
    /** Resolves each $J(name) to the Java system property name; the rest stays as it is. */
    public String resolveString(String s) {
        Matcher m = Pattern.compile("\\$J\\(([^)]*)\\)").matcher(s);
        StringBuffer b = new StringBuffer();
        while(m.find()) {
            m.appendReplacement(b, Matcher.quoteReplacement(System.getProperty(m.group(1), "")));
        }
        m.appendTail(b);
        return b.toString();
    }

    /** Writes one line with the type and the message to standard error. */
    public void logEvent(Object source, String type, Object message) {
        System.err.println(type + ": " + message);
    }
}
