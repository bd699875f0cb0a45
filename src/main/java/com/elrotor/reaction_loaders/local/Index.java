package com.elrotor.reaction_loaders.local;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.com_elrotor_reaction_loaders_local_IndexRealmProxyInterface;

public class Index extends RealmObject implements com_elrotor_reaction_loaders_local_IndexRealmProxyInterface {

	public String lhs;

	public String rhs;

	public RealmList<DBReaction> reactions;

	public Index() {
		// Managed proxy instances get their Realm context before fields are set
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setLhs("");
		setRhs("");
		// lhs and rhs start as empty strings and reactions as a new RealmList, so none of them is
		// null on a new object.
		setReactions(new RealmList<>());
	}

	@Override
	public String realmGet$lhs() {
		return lhs;
	}

	@Override
	public String realmGet$rhs() {
		return rhs;
	}

	@Override
	public RealmList<DBReaction> realmGet$reactions() {
		return reactions;
	}

	/**
	 * Goes through realmGet$reactions() rather than the field, so an overriding accessor in a subclass is what gets
	 * read.
	 */
	public final RealmList<DBReaction> fetchReactions() {
		return realmGet$reactions();
	}

	public void setLhs(String lhs) {
		this.lhs = lhs;
	}

	public void setReactions(RealmList<DBReaction> reactions) {
		this.reactions = reactions;
	}

	public void setRhs(String rhs) {
		this.rhs = rhs;
	}
}
