/*
 * Callback that receives the position of a newly selected page.
 */
package app.moment.mvp;

public interface PageChangeListener {
    void onPageChanged(int position);
}
