/*
 * Installer action that sets one key in a Java properties file on install or replace, and removes
 * that key on uninstall. Each run loads the whole file into a Properties object, changes one entry
 * and writes it back. IOExceptions are passed to logEvent instead of being thrown.
 */
package com.ibm.wstools;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class UpdatePropertyFileAction extends ProductAction {
    private String propertyFileLocation;
    private String propertyKey;
    private String propertyValue;
    /**
     * Defaults to true, so uninstall deletes the file once removing the key leaves no entries.
     */
    private boolean removeFileIfEmpty = true;

    public void setPropertyFileLocation(String value) {
        propertyFileLocation = value;
    }

    public String getPropertyFileLocation() {
        return propertyFileLocation;
    }

    public void setPropertyKey(String value) {
        propertyKey = value;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyValue(String value) {
        propertyValue = value;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setRemoveFileIfEmpty(boolean value) {
        removeFileIfEmpty = value;
    }

    public boolean getRemoveFileIfEmpty() {
        return removeFileIfEmpty;
    }

    public void install(final ProductActionSupport productActionSupport) {
        try {
            File f = new File(resolveString(propertyFileLocation));
            Properties p = new Properties();
            // A missing file starts as empty properties, so install creates a file holding just
            // this entry.
            if(f.isFile()) {
                try(FileInputStream in = new FileInputStream(f)) {
                    p.load(in);
                }
            }
            p.setProperty(resolveString(propertyKey), resolveString(propertyValue));
            // Rewrites the whole file: store keeps no original comments or ordering, and a null
            // comment means only its timestamp line heads the output.
            try(FileOutputStream out = new FileOutputStream(f)) {
                p.store(out, null);
            }
        } catch(IOException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * An upgrade simply runs install, so the key takes the new value whatever the previous version
     * set.
     */
    public void replace(final ProductAction previousVersion, final ProductActionSupport productActionSupport) {
        install(productActionSupport);
    }

    public void uninstall(final ProductActionSupport productActionSupport) {
        try {
            File f = new File(resolveString(propertyFileLocation));
            Properties p = new Properties();
            // With no file there is nothing to remove.
            if(!f.isFile()) return;
            try(FileInputStream in = new FileInputStream(f)) {
                p.load(in);
            }
            p.remove(resolveString(propertyKey));
            // For example, a file holding only this key is empty after the remove and is deleted
            // rather than rewritten.
            if(removeFileIfEmpty && p.isEmpty()) {
                f.delete();
                return;
            }
            try(FileOutputStream out = new FileOutputStream(f)) {
                p.store(out, null);
            }
        } catch(IOException e) {
            logEvent(this, "err", e);
        }
    }
}
