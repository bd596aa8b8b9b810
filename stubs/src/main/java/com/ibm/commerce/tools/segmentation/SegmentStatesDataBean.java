/*
 * Stand-in for the commerce server's data bean of the states: the stand-in data entry
 * SegmentStatesDataBean.states lists their keys, each state's entries are State.<key>.name and
 * State.<key>.abbr.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentStatesDataBean {

    private State[] states;

    public State[] getStates() {
        return states;
    }

    /** One state. */
    public static class State {

        private String name;
        private String abbr;

        public String getName() {
            return name;
        }

        public String getAbbr() {
            return abbr;
        }
    }
}
