package com.sg.brironor;

import java.util.Map;

/**
 * The Interface EventSink.
 */
public interface EventSink {
    
    /**
     * On select.
     *
     * @param selections selection
     */
    void onSelect(int selections);

    /**
     * On key.
     *
     * @param keys key value
     */
    void onKey(String keys);

    /**
     * On event.
     *
     * @param eventName event name
     * @param out1 first value
     * @param out2 second value
     */
    void onEvent(String eventName, int out1, int out2);
    
    /**
     * On data.
     *
     * @param dataName data name
     * @param values data values
     */
    void onData(String dataName, Map values);
    
    /**
     * On resume.
     */
    void onResume(String resumeName);
    
    /**
     * On pause.
     */
    void onPause(String pauseName);
    
    /**
     * On start.
     */
    void onStart(String startName);
    
    /**
     * On stop.
     */
    void onStop(String stopName);

    /**
     * Notify item: the player used an item.
     *
     * @param itemName item name
     */
    void notifyItem(String itemName);
    

}
