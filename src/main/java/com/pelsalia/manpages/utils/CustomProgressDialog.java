/*
 * A progress dialog whose layout holds seven animated loading views from loadingviewlib. onCreate
 * inflates custom_progress_dialog_layout, finds each view by id, sets colors on five of them, then
 * starts all seven animations. Each id must exist in that layout with the matching view type, or
 * the casts and later calls fail.
 */
package com.pelsalia.manpages.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.ldoublem.loadingviewlib.view.LVBlazeWood;
import com.ldoublem.loadingviewlib.view.LVBlock;
import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.ldoublem.loadingviewlib.view.LVEatBeans;
import com.ldoublem.loadingviewlib.view.LVGearsTwo;
import com.ldoublem.loadingviewlib.view.LVGhost;
import com.ldoublem.loadingviewlib.view.LVPlayBall;
import com.pelsalia.manpages.R;

public class CustomProgressDialog extends ProgressDialog {

    LVPlayBall mLVPlayBall;
    LVEatBeans lvEatBeans;
    LVGhost lvGhost;
    LVBlock lvBlock;
    LVBlazeWood lvBlazeWood;
    LVCircularSmile lvCircularSmile;
    LVGearsTwo lvGearsTwo;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progress_dialog_layout);

        // Each lookup must find a view of the cast type, otherwise the cast throws or later calls
        // throw NullPointerException.
        mLVPlayBall = (LVPlayBall) findViewById(R.id.lv_playball);

        lvEatBeans = (LVEatBeans) findViewById(R.id.lv_eatbeans);

        lvGhost = (LVGhost) findViewById(R.id.lv_ghost);

        lvBlock = (LVBlock) findViewById(R.id.lv_block);

        lvBlazeWood = (LVBlazeWood) findViewById(R.id.lv_blazewood);

        lvCircularSmile = (LVCircularSmile) findViewById(R.id.lv_smile);

        lvGearsTwo = (LVGearsTwo) findViewById(R.id.lv_gears_two);

        /**
         *  view set color
         */
        mLVPlayBall.setViewColor(Color.BLUE);
        // The view color and the ball color are set separately, blue for the view and red for the
        // ball.
        mLVPlayBall.setBallColor(Color.RED);

        /**
         *  view set color
         */
        lvEatBeans.setViewColor(Color.BLUE);
        lvEatBeans.setEyeColor(Color.RED);

        /**
         *  view set color
         */
        lvGhost.setViewColor(Color.BLUE);
        // lvBlock and lvBlazeWood get no color calls, so they keep their library default colors.
        lvGhost.setHandColor(Color.RED);

        /**
         *  view set color
         */
        lvCircularSmile.setViewColor(Color.BLUE);

        /**
         *  view set color
         */
        lvGearsTwo.setViewColor(Color.BLUE);


        // All seven animations start once in onCreate, and this class has no code that stops them.
        mLVPlayBall.startAnim();

        // lvEatBeans, lvBlazeWood and lvCircularSmile use the startAnim overload that takes an int
        // argument, while the others use the no-argument form.
        lvEatBeans.startAnim(3500);

        lvGhost.startAnim();

        lvBlock.startAnim();

        lvBlazeWood.startAnim(500);

        lvCircularSmile.startAnim(1000);

        lvGearsTwo.startAnim();
    }

}
