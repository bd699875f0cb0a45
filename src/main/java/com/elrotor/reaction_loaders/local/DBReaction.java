package com.elrotor.reaction_loaders.local;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_elrotor_reaction_loaders_local_DBReactionRealmProxyInterface;

public class DBReaction extends RealmObject implements com_elrotor_reaction_loaders_local_DBReactionRealmProxyInterface {

	public String name;

	public String formula;

	public DBReaction() {
		// Managed proxy instances get their Realm context before fields are set
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setName("");
		setFormula("");
	}

	/**
	 * Reads the field directly; fetchName() goes through this method rather than the field.
	 */
	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$formula() {
		return formula;
	}

	/**
	 * Goes through realmGet$name() rather than the field, so an overriding accessor in a subclass is what gets
	 * read.
	 */
	public final String fetchName() {
		return realmGet$name();
	}

	public final String fetchFormula() {
		return realmGet$formula();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
}
