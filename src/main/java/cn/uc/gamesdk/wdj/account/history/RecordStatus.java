package cn.uc.gamesdk.wdj.account.history;

/**
 * 记录的状态码
 */
public interface RecordStatus {
    /**
     * 值为D代表记录已经被删除
     */
    boolean isDeleted();

    /**
     * 将记录标记为已删除
     */
    void markDeleted();

    /**
     * 将记录标记为已更新
     */
    void markUpdated();
}
