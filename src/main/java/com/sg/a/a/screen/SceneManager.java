/*
 * A static holder for the game's single stage, sprite batch and per-layer groups. init must run
 * first: it builds the batch and a 480 by 848 stage with a y-down camera, and registers the stage
 * with the input multiplexer. It then attaches one group per LayerKind: a GlowGroup for the layer
 * named additive and a PausableGroup for every other layer. Each frame, update re-sorts the layers
 * that have a comparator, ticks the registered tickers unless paused, and acts the stage; draw
 * clears the colour buffer and draws the stage.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Sort;
import com.sg.brironor.tutorial.common.GlowGroup;

import java.util.Comparator;

public final class SceneManager
{
  public static ShaderProgram shader;
  private static Stage stage;
  private static SpriteBatch batch;
  private static double elapsed;
  private static float offsetX;
  private static float offsetY;
  private static Overlay overlay;
  /**
   * Tickers are keyed by name; setTicker with a null ticker removes that key.
   */
  private static ObjectMap<String, Ticker> tickers = new ObjectMap();
  private static Color clearColor = Color.BLACK;
  /**
   * This is a frame cap of one thirtieth of a second; TransitionGame clamps each delta to it.
   */
  private static float frameTime =0.033333335F;
  private static long startTime = 0L;
  private static int updateRate = 60;
  private static int renderRate = 60;
  private static com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
  private static boolean paused = false;
  
  public static PausableGroup getLayer(LayerKind layerKind)
  {
	  // Returns the group attached to this kind during init.
	  return layerKind.getGroup();
  }
  
  public static void init()
  {
    Mesh.forceVBO = true;
    if (Gdx.graphics.isGL20Available()) {
      shader = SpriteBatch.createDefaultShader();
    }
    offsetX = 0.0F;
    offsetY = 0.0F;
    overlay = null;
    // The batch is sized for 3000 sprites and uses a single buffer.
    batch = new SpriteBatch(3000, 1);
    stage = new Stage(480.0F, 848.0F, false, batch);
    // Passing true flips the y axis, so y grows downward from the top-left corner.
    getCamera().setToOrtho(true, 480.0F, 848.0F);
    
    getCamera().translate(0.0F, 0.0F);
    ((InputMultiplexer)Gdx.input.getInputProcessor()).addProcessor(stage);
    for (LayerKind layerKind : LayerKind.values()) {
      // The name test uses reference equality, so it matches the string constant by identity
      // rather than by content.
      if (layerKind.getName() == "additive")
      {
        GlowGroup layer = new GlowGroup();
        layerKind.attach(layer);
        stage.addActor(layer);
      }
      else 
      	{
		    LayerKind layer = layerKind;
		    
		    PausableGroup layergroup= new PausableGroup();
		    layer.attach(layergroup);
		    SceneManager.stage.addActor(layergroup);
      	}
    }
  }

  public static void update(float time)
  {
	LayerKind[] layerKind= LayerKind.values();
	for (int i=0;i<layerKind.length;i++)
	{
      if (layerKind[i].getComparator() != null)
      {
        LayerKind layer = layerKind[i];
        Group group = layer.getGroup();
        Comparator comparator = layer.getComparator();
        // Re-sorting on every update keeps the child order, and so the draw order, in line with
        // the comparator.
        Sort.instance().sort(group.getChildren(), comparator );
      }
    }
    // While paused the tickers stop, but the stage still acts.
    if (!paused) {
	  for (Ticker ticker : tickers.values()) {
	        ticker.tick(time);
	      }
    }
    
    stage.act(time);
    // elapsed accumulates the total time passed to update.
    elapsed += time;
  }

  public static void setClearColor(Color color)
  {
    clearColor = color;
  }

  public static void addToLayer(LayerKind layer, Actor actor)
  {
    layer.getGroup().addActor(actor);
  }
  public static void setTicker(String key, Ticker ticker)
  {
    if (ticker != null) {
      tickers.put(key, ticker);
    } else {
      tickers.remove(key);
    }
  }
  public static float getFrameTime()
  {
    return frameTime;
  }

  public static void clearListeners2()
  {
    stage.getRoot().clearListeners();
  }

  public static void draw()
  {
    float r = clearColor.r;
    float g = clearColor.g;
    float b = clearColor.b;
    float a = clearColor.a;
    Gdx.gl.glClearColor(r, g, b, a);
    // Only the colour buffer is cleared.
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
    
    if (overlay != null)
    {
      batch.begin();
      batch.end();
    }
  }

  public static Stage getStage()
  {
    return stage;
  }

  public static void clearLayers()
  {
	  LayerKind[] layerKind= LayerKind.values();
	  for (int i=0;i<layerKind.length;i++)
	  {
	      Group group = layerKind[i].getGroup();
	      // Clearing empties each layer group, while the group itself stays on the stage for later
	      // use.
	      group.clear();
	    
    }
    System.gc();//强制性地唤起垃圾收集器的运行
  }

  public static void reset()
  {
    clearLayers();
    // Dropping focus keeps removed actors from holding keyboard or scroll focus.
    stage.unfocusAll();
  }

  public static Group getRoot()
  {
    return stage.getRoot();
  }

  private static OrthographicCamera getCamera()
  {
    // The cast holds because the stage's default camera is orthographic.
    return (OrthographicCamera)stage.getCamera();
  }
}
