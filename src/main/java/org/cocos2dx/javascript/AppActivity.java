package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.config.NGSdkComponent;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It creates the component that script requests are routed to.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NGSdkComponent(this);
    }
}
