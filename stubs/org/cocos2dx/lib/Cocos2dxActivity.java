// Stand-in for the Cocos2d-x engine's activity: a full-screen FrameLayout with a word on it holds the place of the game's view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Game");
        game.setTextColor(Color.WHITE);
        game.setGravity(Gravity.CENTER);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        gameView.addView(game);
        setContentView(gameView);
    }
}
