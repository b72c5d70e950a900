package com.melvarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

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
        new FileWriter().executeWrite(context, "sm_state", new ArrayList<>(Arrays.asList("a", "b")));

        assertEquals(Arrays.asList("a", "b"), new FileReader().executeRead(context, "sm_state"));
        assertNull(new FileReader().executeRead(context, "never_written"));
    }
}
