/*
 * Round-trips objects through the SDK's FileWriter.executeWrite and FileReader.executeRead,
 * addressed by a file name under the application context. A list written as sm_state reads back
 * equal, and a name never written reads as null. Writing a plain Object throws
 * NotSerializableException and leaves nothing to read under that name.
 */
package com.melvarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK keeps its objects in app-private files: what it writes it reads back, and a missing file reads as nothing. */
@RunWith(RobolectricTestRunner.class)
public class SdkFilesTest {

    @Test
    public void anObjectWrittenToAFileIsReadBackAndAMissingFileIsNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An ArrayList is used because it is Serializable, and List equality lets it match the
        // Arrays.asList value read back.
        new FileWriter().executeWrite(context, "sm_state", new ArrayList<>(Arrays.asList("a", "b")));

        assertEquals(Arrays.asList("a", "b"), new FileReader().executeRead(context, "sm_state"));
        assertNull(new FileReader().executeRead(context, "never_written"));
    }

    @Test
    public void aFailedWriteLeavesNoPartialFileToRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(NotSerializableException.class, () -> new FileWriter().executeWrite(context, "sm_state", new Object()));

        assertNull(new FileReader().executeRead(context, "sm_state"));
    }
}
