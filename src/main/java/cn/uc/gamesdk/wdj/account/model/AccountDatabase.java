/*
 * Builds a Table for every login-history class in every database that SDKDatabase reports, and
 * hands the tables out per class wrapped in SDKTableSelector. The holder class delays construction
 * until the first instance() call, and class initialisation in the JVM makes that happen once.
 */
package cn.uc.gamesdk.wdj.account.model;

import cn.uc.gamesdk.lib.sdk.model.SDKDatabase;
import cn.uc.gamesdk.lib.sqlite.Database;
import cn.uc.gamesdk.lib.sqlite.NoTableDefineError;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.log.UCLog;

import java.util.HashMap;
import java.util.Map;

public class AccountDatabase {
	
	private static final String CLASS_NAME = AccountDatabase.class.getSimpleName();
	
	private static final class InstanceHolder {
		private static final AccountDatabase instance = new AccountDatabase();
	}

	/**
	 * Each class listed here gets one table in every database; for a class left out, getTables
	 * returns null.
	 */
	private static final Class[] TABLES = new Class[] {
		AliLoginHistory.class,
		WdjLoginHistory.class,
	};

	private static final Class[] PRIVATE_TABLES = new Class[] {};
	private Map<Class, Table[]> mTablesMap;

	private AccountDatabase() {
		mTablesMap = new HashMap<Class, Table[]>(TABLES.length + PRIVATE_TABLES.length);
		this.createTables();
	}

	private void createTables() {
		// A NoTableDefineError is logged and swallowed, so any class not yet reached has no map
		// entry and the current array can keep null slots.
		try {
			setupPrivate();
			setupEverywhere();
		} catch (NoTableDefineError e) {
			UCLog.error(CLASS_NAME, "createTables", "no table define", e);
		}
	}

	private void setupEverywhere() throws NoTableDefineError {
		Database[] databases = SDKDatabase.instance().getAll();
		for (Class clazz : TABLES) {
			Table[] tables = new Table[databases.length];
			// The array goes into the map before it is filled, and slot i always belongs to
			// databases[i], so the fixed indexes in SDKTableSelector follow the order of getAll().
			mTablesMap.put(clazz, tables);
			for (int i = 0; i < databases.length; i++) {
				tables[i] = new Table(databases[i], clazz);
			}
		}
	}
	
	private void setupPrivate() throws NoTableDefineError {}
	
	public static AccountDatabase instance() {
		return InstanceHolder.instance;
	}

	/** use me carefully */
	@SuppressWarnings("rawtypes")
	private Table[] getTables(Class clazz) {
		return mTablesMap.get(clazz);
	}
	
	// services
	
	public SDKTableSelector<WdjLoginHistory> getWdjLoginTable() {
		Table[] tables = getTables(WdjLoginHistory.class);
		return new SDKTableSelector<WdjLoginHistory>(tables);
	}
	
	public SDKTableSelector<AliLoginHistory> getAliLoginTable() {
		Table[] tables = getTables(AliLoginHistory.class);
		return new SDKTableSelector<AliLoginHistory>(tables);
	}
	
}
