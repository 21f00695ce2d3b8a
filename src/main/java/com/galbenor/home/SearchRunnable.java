/*
 * Wraps SearchActivity.search() in a Runnable so it can be scheduled as a task.
 */
package com.galbenor.home;

class SearchRunnable implements Runnable {
    final SearchActivity activity;

    SearchRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.search();
    }
}
