// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary;

import android.view.View;

import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;

import org.json.JSONObject;

/** The app's side of the consent flow. The stand-in shows no message and so calls none of these. */
public interface SpClient {
    void onNativeMessageReady(MessageStructure message, NativeMessageController messageController);

    void onConsentReady(SPConsents consent);

    void onError(Throwable error);

    ConsentAction onAction(View view, ConsentAction consentAction);

    void onSpFinished(SPConsents sPConsents);

    void onUIReady(View view);

    void onMessageReady(JSONObject message);

    void onUIFinished(View view);

    void onNoIntentActivitiesFound(String url);
}
