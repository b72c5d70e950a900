/*
 * Checks that IEBroadcastReceiver, on a broadcast carrying Intent.EXTRA_CHOSEN_COMPONENT, records
 * the chosen component's package together with the share type set beforehand in its companion.
 * reset() and setShareType() are called before sending so the recorded state comes from this
 * broadcast.
 */
package com.evtetra.integratedexperience.socialfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evtetra.integratedexperience.integration.DeepLinkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IEBroadcastReceiverTest {

    @Test
    public void chosenShareTargetIsCapturedWithTheSharedLinkType() {
        Context context = RuntimeEnvironment.getApplication();
        IEBroadcastReceiver.Companion.reset();
        IEBroadcastReceiver.Companion.setShareType(DeepLinkType.POST);

        Intent chosen = new Intent(context, IEBroadcastReceiver.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.mail", "com.example.mail.Compose"));
        context.sendBroadcast(chosen);
        // Robolectric delivers the broadcast on the main looper, so idling it runs the receiver
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShareState state = IEBroadcastReceiver.Companion.getShareState().getValue();
        assertEquals("com.example.mail", state.getTarget());
        assertEquals(DeepLinkType.POST, state.getType());
    }
}
