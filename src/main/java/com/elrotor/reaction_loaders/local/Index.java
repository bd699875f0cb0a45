package com.elrotor.reaction_loaders.local;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.l1_2;
import io.realm.s0_2;

public class Index extends RealmObject implements l1_2 {

	public String key;

	public String value;

	public s0_2 reactions;

	public Index() {
		// Managed proxy instances get their Realm context before fields are set
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setKey("");
		setValue("");
		// Key and value start as empty strings and reactions as a new s0_2, so none of them is
		// null on a new object.
		setReactions(new s0_2());
	}

	@Override
	public String a() {
		return key;
	}

	@Override
	public String b() {
		return value;
	}

	@Override
	public s0_2 e() {
		return reactions;
	}

	/**
	 * Goes through e() rather than the field, so an overriding accessor in a subclass is what gets
	 * read.
	 */
	public final s0_2 fetchReactions() {
		return e();
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setReactions(s0_2 reactions) {
		this.reactions = reactions;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
