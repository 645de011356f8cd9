/*
 * Tests UpdatePropertyFileAction against a properties file in a JUnit temporary folder, which is
 * new for each test. Each test builds actions with a helper that points them at a file under that
 * folder. It runs install, replace or uninstall with one shared empty support object, then reads
 * the file back with load. The tests cover keeping other keys, $J(...) resolution, replacement,
 * removal of keys and then the file, and I/O failures that are logged rather than thrown.
 */
package com.ibm.wstools;

import static org.junit.Assert.*;

import com.installshield.product.ProductActionSupport;
import java.io.*;
import java.util.Properties;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdatePropertyFileActionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ProductActionSupport support = new ProductActionSupport();

    /**
     * The name is resolved under the temporary root, so "no/a" names a file inside a subdirectory
     * that was never created.
     */
    private UpdatePropertyFileAction action(String file, String key, String value) {
        UpdatePropertyFileAction a = new UpdatePropertyFileAction();
        a.setPropertyFileLocation(new File(tmp.getRoot(), file).getPath());
        a.setPropertyKey(key);
        a.setPropertyValue(value);
        return a;
    }

    private Properties load() throws IOException {
        Properties p = new Properties();
        try(InputStream in = new FileInputStream(new File(tmp.getRoot(), "a"))) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void installCreatesFileKeepsOtherKeysAndResolvesValue() throws IOException {
        action("a", "a", "1").install(support);
        action("a", "b", "$J(user.name)").install(support);
        assertEquals("1", load().getProperty("a"));
        assertEquals(System.getProperty("user.name"), load().getProperty("b"));
    }

    @Test
    public void replaceSetsNewValue() throws IOException {
        action("a", "a", "1").install(support);
        action("a", "a", "2").replace(action("a", "a", "1"), support);
        assertEquals("2", load().getProperty("a"));
    }

    @Test
    public void uninstallRemovesOnlyItsKeyThenTheFile() throws IOException {
        action("a", "a", "1").install(support);
        action("a", "b", "2").install(support);
        action("a", "a", null).uninstall(support);
        assertEquals("{b=2}", load().toString());
        UpdatePropertyFileAction keep = action("a", "b", null);
        // With file removal turned off, deleting the last key should leave an empty file that load
        // can still open; the next uninstall, which does not change this setting, is expected to
        // delete the file.
        keep.setRemoveFileIfEmpty(false);
        keep.uninstall(support);
        assertTrue(load().isEmpty());
        action("a", "b", null).uninstall(support);
        assertFalse(new File(tmp.getRoot(), "a").exists());
    }

    @Test
    public void ioErrorIsLoggedNotThrown() {
        PrintStream old = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer to capture the logged line, then restored before
        // the assertion.
        System.setErr(new PrintStream(err, true));
        action("no/a", "a", "1").install(support);
        System.setErr(old);
        assertTrue(err.toString().startsWith("err: "));
    }
}
