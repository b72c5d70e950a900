/*
 * Reacts to a finished dialog's result bundle by placing a phone call when the result is the
 * call-us choice; any other result is ignored.
 */
package app.dialog2;

import android.os.Bundle;

import com.evtetra.common.interfaces.PhoneCaller;

import app.http.DialogResultReader;

public class CallUsResultHandler {

    private final DialogResultReader resultReader;
    private final PhoneCaller phoneCaller;

    public CallUsResultHandler(DialogResultReader resultReader, PhoneCaller phoneCaller) {
        this.resultReader = resultReader;
        this.phoneCaller = phoneCaller;
    }

    /**
     * Only "CALL_US_RESULT", the value ErrorDialogFactory's call buttons store under
     * "DIALOG_RESULT", triggers the call. The reader must not return null, because a switch on a
     * null String throws NullPointerException.
     */
    public void handleResult(Bundle result){
        switch(resultReader.getDialogResult(result)){
            case "CALL_US_RESULT":
                phoneCaller.call();
        }
    }
}
