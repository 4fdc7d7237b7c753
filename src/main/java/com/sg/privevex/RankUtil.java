/*
 * Converts between a player's total stars and a leaderboard rank with three quadratic pieces,
 * which rankToScore solves in reverse to give generated rivals scores. It also builds the sliding
 * tutorial board, whose dismissal is tied both to a click and to an Effects pending task.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.RegionImage;

public final class RankUtil {
  /**
   * Star total from which RankingPanel forces rank 1; rankToScore also returns it for rank 1 or
   * below.
   */
  public static final int R1_SCORE = 603;

  public static int scoreToRank(int stars) {
    int score = stars;
    int rank;
    if (score < 60)
    {
        // Below 60 stars: score 0 gives 8384 and score 9 gives 8000, so totals under 9 land past
        // 8000 and show as "????".
        rank = (int)(0.3845f * score * score + -46.1361f * score + 8384.083f);
    }
    else if (score < 404)
    {
        rank = (int)(-0.0549f * score * score + 6.5914f * score + 6802.258f);
    }
    else
    {
        // From 404 stars: 603 gives about 0.0137·363609 − 16.2689·603 + 4833.7173 ≈ 5, which is
        // why RankingPanel pins that total to rank 1 itself.
        rank = (int)(0.0137f * score * score + -16.2689f * score + 4833.7173f);
    }
    return rank;
  }

  public static int rankToScore(int rankValue) {
		int s=0;
		int rank=rankValue;
		if(rank<=1){
			s=603;
			return s;
		}
		if (rank > 7000)
		{
		    // Inverts the first piece with the quadratic formula: add is 46.1361² −
		    // 4·0.3845·(8384.083 − rank), and the minus root is tried first. For rank 8000, add ≈
		    // 1537.8, its root ≈ 39.22, and (46.136 − 39.22)/0.769 ≈ 9 stars.
		    float diff = 8384.083f - rank;
		    double add=  2128.5398f - 1.538f * diff;
		    double x= (46.13610076904297 - Math.sqrt(add)) / 0.7689999938011169;
		    s=(int)x;
		    // A negative minus root falls back to the plus root; the other two pieces follow the
		    // same pattern.
		    if(s<0){
		    	double add2=2128.5398f - diff * 1.538f;
		    	double s2=(Math.sqrt(add2) + 46.13610076904297)/0.7689999938011169;
		    	s=(int)s2;
		    }
		}
		else if (rank > 500)
		{
		    float diff = 6802.258f - rank;
		    double add=43.446556f - -0.2196f * diff;
		    double x=(-6.591400146484375 - Math.sqrt(add)) / -0.10980000346899033;
		    s=(int)x;
		    if(s<0){
		    	double add2=43.446556f - diff * -0.2196f;
		    	double s2=(Math.sqrt(add2) + -6.591400146484375)/-0.10980000346899033;
		    	s=(int)(s2);
		    }
		}
		else if (rank > 10)
		{
		    float diff = 4833.7173f - rank;
		    double add=264.6771f-0.0548f*diff;
		    double x=(16.26889991760254  - Math.sqrt(add)) / 0.027400000020861626;
		    s=(int)x;

		    if(s<0){
		    	double add2=264.6771f-diff*0.0548f;
			    double s2=(Math.sqrt(add2) + 16.26889991760254) /0.027400000020861626;
			   s=(int)s2;
			   }
		}
		else {
			// Ranks 2 to 10 count down one star per place from 604: rank 2 gives 602, rank 10
			// gives 594.
			s=604-rank;
		}
		return s;
	}



  public static Group createTutorialPanel() {
    TextureRegion babyImage = Assets.getRegion("baby4.png");

    RegionImage baby = new RegionImage(babyImage);
    baby.setPosition(80, 40);

    return RankUtil.createPanel(baby);
  }

  /**
   * Returns a 480x848 group that is not added to any stage here; clicking anywhere on it, or
   * running the registered HideGroupTask, slides it out and removes it.
   */
  public static Group createPanel(Actor actor) {
    TextureRegion boardBg = Assets.getRegion("mubiaoban.png");
    TextureRegion tuzhengAct = Assets.getRegion("teach/jiaoxuejm011.png");


    final Group dialogBackground = new Group();
    dialogBackground.setSize(480.0f, 848.0f);

    Group rootgrp = new Group();
    rootgrp.setSize(480, 300);

    dialogBackground.addActor(rootgrp);

    Group g = new Group();
    // The board starts at x=500, past the 480-wide group, then after a 0.1 s delay slides to x=0
    // in 0.2 s; the passed actor rides along inside it.
    g.setPosition(500f, 370f);
    RegionImage bgimg = new RegionImage(boardBg);
    bgimg.setPosition(0f, 0f);
    g.addActor(bgimg);

    // image
    g.addActor(actor);

    SoundManager.playSound("menuin.ogg");
    g.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(0.0f,370f,0.2f)));
    rootgrp.addActor(g);

    RegionImage tuzhengImg = new RegionImage(tuzhengAct);
    tuzhengImg.setPosition(500,270);
    tuzhengImg.addAction(Actions.moveTo(372,270,0.2f));
    rootgrp.addActor(tuzhengImg);

    dialogBackground.addListener(new ClickHideListener(dialogBackground));

    Effects.addPendingTask(new HideGroupTask(dialogBackground));

    return dialogBackground;
  }
}
