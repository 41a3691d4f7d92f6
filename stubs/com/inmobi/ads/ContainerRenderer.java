// Stand-in for the InMobi SDK's ContainerRenderer: the adapter that fills a scrollable native container with pages.
package com.inmobi.ads;

interface ContainerRenderer {
    void destroy();
}
