/*
 * Lets a stored row report deletion and be marked deleted or updated.
 */
package cn.uc.gamesdk.wdj.account.model;

public interface IRecord {

	boolean isDeleted();

	void markAsDeleted();

	void markAsUpdated();

}
