/*
 * Completion callback for an iFlytek speech request on the address screen; only a non-null error
 * produces output, a short failure toast, while data and events are ignored.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class AddressSpeechListener implements SpeechListener {
    final Edj_AddressListActivity activity;

    AddressSpeechListener( Edj_AddressListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCompleted( SpeechError error ) {
        // A null error means the request finished without error, so nothing is shown.
        if( null != error ) {
            // 登录失败
            Toast.makeText( activity.context, "登录失败", Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    public void onData( byte[] data ) {}

    @Override
    public void onEvent( int eventType, Bundle params ) {}

}
