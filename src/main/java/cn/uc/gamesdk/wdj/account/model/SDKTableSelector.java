/*
 * Wraps one table per database and picks tables by position: index 0 counts as private and index 1
 * as external, so getExternalTable needs at least two.
 */
package cn.uc.gamesdk.wdj.account.model;

import cn.uc.gamesdk.lib.sqlite.Table;

public class SDKTableSelector<T> {
	private Table [] mTables;
	public SDKTableSelector(Table<T>[] tables){
		this.mTables = tables;
	}
	
	public Table getPrivateTable(){
		return mTables[0];
	}
	
	public Table getExternalTable(){
		return mTables[1];
	}
	
	public Table<T>[] getAllTables(){
		return mTables;
	}
}
