/*
 * Holds list paging state: a page size given at construction plus enabled, has-more and refreshing
 * flags, each false until set.
 */
package app.models;

public class ViewFlags {
    private int pageSize;
    private boolean enabled;
    private boolean hasMore;
    private boolean refreshing;

    /**
     * The no-argument form leaves pageSize at 0.
     */
    public ViewFlags(){}

    public ViewFlags(int pageSize){
        this.pageSize = pageSize;
    }

    public int getPageSize(){
        return this.pageSize;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public boolean isHasMore(){
        return this.hasMore;
    }

    public boolean isRefreshing(){
        return this.refreshing;
    }

    public void setEnabled(boolean value){
        this.enabled = value;
    }

    public void setHasMore(boolean value){
        this.hasMore = value;
    }

    public void setRefreshing(boolean value){
        this.refreshing = value;
    }
}
