/*
 * Loads the map data behind RankChoose's "data" resolver: object definitions from a JSON array,
 * the stacked map files, then the map script manager. buildLayout reads objectDefs and mapData, so
 * this load must finish before the layout is built.
 */
package com.sg.wellevik;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fennetec.EventManager;
import com.sg.a.a.screen.AssetResolver;
import com.sg.a.a.screen.EffectKeys;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.MapData;
import com.sg.brironor.tutorial.common.ProgressInfo;
import com.sg.a.b.tween.SaveStore;

final class DataLoader implements AssetResolver {

    private final RankChoose rankChoose;

    DataLoader(RankChoose rankChoose2) {
        this.rankChoose = rankChoose2;
    }

    @Override
    public Object load(String fileName) {

        JsonReader parser = new JsonReader();
        // Each array element becomes one ProgressInfo with renamed fields, e.g. imageID goes to
        // name (a deck.pack region) and offsetX/offsetY to value2/value3, which buildLayout hands
        // to BonusActor.
        JsonValue json = parser.parse(EffectKeys.readText("data/objDef.json"));
        ProgressInfo[] dataArray = new ProgressInfo[json.size];
        for (int i = 0; i < dataArray.length; ++i) {
            dataArray[i] = new ProgressInfo();
            JsonValue data = json.get(i);
            dataArray[i].id = data.getInt("id");
            dataArray[i].name = data.getString("imageID");
            dataArray[i].value1 = data.getInt("layer");
            dataArray[i].value2 = data.getInt("offsetX");
            dataArray[i].value3 = data.getInt("offsetY");
            dataArray[i].scale = data.getInt("width");
            dataArray[i].speed = data.getInt("height");
        }
        this.rankChoose.objectDefs = dataArray;

        int i = 0;
        MapData map;
        // Probes EmptyMap_0, EmptyMap_1, ... until loadMap returns null, so numbering must be
        // contiguous: with files 0, 1 and 3, only 0 and 1 load.
        while ((map = GameData.loadMap("data/EmptyMap_" + i + ".json")) != null) {
            this.rankChoose.mapData.add(map);
            i++;
        }
        // 加载剧情
        new SaveStore();

        MapScriptListener listener = new MapScriptListener(this.rankChoose);
        this.rankChoose.mapScript = new EventManager("map.json", listener);

        return true;
    }
}
