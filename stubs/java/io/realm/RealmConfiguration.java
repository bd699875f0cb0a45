/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. Names a realm file in the app's files folder and its schema.
 */
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    final File file;
    final boolean readOnly;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.folder, builder.name);
        readOnly = builder.readOnly;
    }

    public static final class Builder {
        private final File folder;
        private String name = "default.realm";
        private boolean readOnly;

        /** As in Realm, Realm.init(context) must have run. */
        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            folder = Realm.filesDir;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The file must exist: opening a missing one throws. */
        public Builder readOnly() {
            readOnly = true;
            return this;
        }

        /** The rows of the file name their model classes, so the module adds nothing here. */
        public Builder modules(Object module) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
