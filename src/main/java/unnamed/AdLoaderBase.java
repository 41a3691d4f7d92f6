/*
 * Adds view-event reporting shared by ad loaders on top of EventTask.
 */
package unnamed;

abstract class AdLoaderBase extends EventTask<ResponseData, AdRequestParams> {
    /**
     * Queues a view event for the current params and eventId; does nothing while
     * AppContext.context is null.
     */
    public void reportView(RewardData2 rewardData) {
        if (AppContext.context != null) {
            EventQueue.enqueue(AppContext.context, (new ViewEventBuilder(params.getRequestId())).appendEvent(params, eventId).appendSession(Priority.DEFAULT));
        }

    }
}
