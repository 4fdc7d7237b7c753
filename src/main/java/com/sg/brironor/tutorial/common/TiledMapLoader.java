/*
 * Parses a Tiled TMX file into a TiledMap whose tilesets hold FruitTile objects named from the
 * tileset name and a 1-based local index, not image-backed tiles. load first copies the map
 * attributes and properties into the map. It then builds each tileset's tiles by walking its image
 * grid, and adds per-tile terrain, probability and properties. Finally it loads layers and object
 * groups with TmxMapLoader's methods. Tileset elements are removed from the XML root as they are
 * processed, so the final loop sees only the remaining children.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.IOException;

/**
 * 类名称：TiledMapLoader
 * 类描述：tiled地图加载器
 * 代码路径：com.sg.brironor.tutorial.common.TiledMapLoader.java
 */
public final class TiledMapLoader extends TmxMapLoader {
	public TiledMapLoader() {
		super();
	}

	@Override
	public final TiledMap load(String fileName, Parameters parameters) {
		try {
			// parameters must not be null because its yUp is read first; yUp, root, xml and the
			// pixel sizes are fields inherited from TmxMapLoader.
			yUp = parameters.yUp;
			FileHandle tmxFile = resolve(fileName);
			root = xml.parse(tmxFile);

			int tileWidth, tileHeight;
			int mapWidth, mapHeight;

			XmlReader.Element map = root;
			TiledMap tiledMap = new TiledMap();
			String orientationString = map.getAttribute("orientation", null);
			// Missing size attributes default to 0, which gives a zero pixel size.
			mapWidth = map.getIntAttribute("width", 0);
			mapHeight = map.getIntAttribute("height", 0);
			tileWidth = map.getIntAttribute("tilewidth", 0);
			tileHeight = map.getIntAttribute("tileheight", 0);
			String bgcolor = map.getAttribute("backgroundcolor", null);
			MapProperties mapProperties = tiledMap.getProperties();
			if (orientationString != null) {
				mapProperties.put("orientation", orientationString);
			}
			mapProperties.put("width", mapWidth);
			mapProperties.put("height", mapHeight);
			mapProperties.put("tilewidth", tileWidth);
			mapProperties.put("tileheight", tileHeight);
			if (bgcolor != null) {
				mapProperties.put("backgroundcolor", bgcolor);
			}
			// For example, 20 tiles of 32 pixels give a width of 640 pixels.
			mapWidthInPixels = mapWidth * tileWidth;
			mapHeightInPixels = mapHeight * tileHeight;

			XmlReader.Element properties = map.getChildByName("properties");
			if (properties != null) {
				loadProperties(tiledMap.getProperties(), properties);
			}

			Array<Element> tilesets = root.getChildrenByName("tileset");
			for (Element element : tilesets) {
				if (element.getName().equals("tileset")) {
					String name = element.get("name", null);
					// firstgid is the global id of the tileset's first tile; the default is 1.
					int jg = element.getIntAttribute("firstgid", 1);
					int tilewidth = element.getIntAttribute("tilewidth", 0);
					int tileheight = element.getIntAttribute("tileheight", 0);
					int spacing = element.getIntAttribute("spacing", 0);
					int margin = element.getIntAttribute("margin", 0);
					element.getAttribute("source", null);
					// Each tileset needs an inline image child, because its width and height are
					// read without a null check.
					int imagewidth = element.getChildByName("image").getIntAttribute(
							"width", 0);
					int imageheight = element.getChildByName("image").getIntAttribute(
							"height", 0);
					TiledMapTileSet tileSet = new TiledMapTileSet();
					MapProperties props = tileSet.getProperties();
					tileSet.setName(name);
					props.put("firstgid", jg);
					props.put("imagewidth", imagewidth);
					props.put("imageheight", imageheight);
					props.put("tilewidth", tilewidth);
					props.put("tileheight", tileheight);
					props.put("margin", margin);
					props.put("spacing", spacing);

					// These are the last x and y offsets at which a whole tile still fits inside
					// the image.
					int stopWidth = imagewidth - tilewidth;
					int stopHeight = imageheight - tileheight;

					int id = jg;

					// Tiles are numbered row by row. Example: a 64x32 image with 32x32 tiles and
					// no margin or spacing gives stopWidth 32 and stopHeight 0, so one row of two
					// tiles with ids firstgid and firstgid + 1.
					for (int y = margin; y <= stopHeight; y += spacing + tileheight) {
						for (int x = margin; x <= stopWidth; x += spacing + tilewidth) {
							// This is the 1-based index within the tileset: with firstgid 5,
							// global id 7 becomes name + "3".
							int tileid = id - jg + 1;
							TiledMapTile tile;

							tile = new FruitTile(name + tileid);

							tile.setId(id);
							tileSet.putTile(id, tile);
							id++;
						}
					}

					Array<Element> tileElements = element.getChildrenByName("tile");

					for (Element tileElement : tileElements) {
						// Tile elements use 0-based local ids, so id 0 with firstgid 5 maps to
						// tile 5, whose name ends in 1.
						int tileId = jg + tileElement.getIntAttribute("id", 0);
						TiledMapTile tile = tileSet.getTile(tileId);
						// Tile elements whose id falls outside the image grid are skipped.
						if (tile != null) {
							String terrain = tileElement.getAttribute("terrain", null);
							if (terrain != null) {
								tile.getProperties().put("terrain", terrain);
							}
							String probability = tileElement
									.getAttribute("probability", null);
							if (probability != null) {
								tile.getProperties().put("probability", probability);
							}

							properties = tileElement.getChildByName("properties");
							if (properties != null) {
								loadProperties(tile.getProperties(), properties);
							}
						}
					}

					properties = element.getChildByName("properties");
					if (properties != null) {
						loadProperties(tileSet.getProperties(), properties);
					}
					tiledMap.getTileSets().addTileSet(tileSet);
				}
				// The removal follows the tileset's processing and is done on every tileset
				// element, so none of them reach the layer loop below.
				root.removeChild(element);
			}

			// The count is taken after the removals, so indices 0 to len - 1 cover only the
			// remaining children; names other than layer and objectgroup are ignored.
			int len = map.getChildCount();

			for (int i = 0; i < len; i++) {
				Element element = root.getChild(i);
				String name = element.getName();
				if (name.equals("layer")) {
					loadTileLayer(tiledMap, element);
				} else if (name.equals("objectgroup")) {
					loadObjectGroup(tiledMap, element);
				}
			}
			return tiledMap;
		} catch (IOException ex) {
			// IO failures are rethrown unchecked with the file name attached.
			throw new GdxRuntimeException("Couldn't load tilemap '" + fileName + "'", ex);
		}

	}
}
