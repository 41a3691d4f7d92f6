// Stand-in for the InMobi SDK's AdContainer: the rendered ad of a unit, and how it is placed (inline or full screen).
package com.inmobi.ads;

public interface AdContainer {
    String getMarkupType();

    android.view.View getVideoContainerView();

    default void sendEvent(int event, Object data) {
    }

    default void destroy() {
    }

    final class RenderingProperties {
        public enum PlacementType {
            PLACEMENT_TYPE_INLINE, PLACEMENT_TYPE_FULLSCREEN
        }

        public final PlacementType placementType;

        public RenderingProperties(PlacementType placementType) {
            this.placementType = placementType;
        }
    }
}
