/*
 * Holds a config as either JSON text or a parsed Map, converting lazily through a ConfigParser and
 * caching the result in the other field. getMap parses on demand and toString serialises on
 * demand. equals and hashCode compare by the parsed map, so a config built from text equals one
 * built from a map with the same content.
 */
package app.config;

import com.optimizely.ab.config.parser.ConfigParser;
import com.optimizely.ab.config.parser.DefaultConfigParser;
import com.optimizely.ab.config.parser.JsonParseException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonConfig {
    public static final Logger logger = LoggerFactory.getLogger(JsonConfig.class);

    public String jsonString;
    public Map parsedMap;
    public ConfigParser parser;

    /**
     * Without a parser argument, the shared DefaultConfigParser instance is used.
     */
    public JsonConfig(Map parsedMap) {
        this(parsedMap, DefaultConfigParser.getInstance());
    }

    public JsonConfig(Map parsedMap, ConfigParser parser) {
        this.parsedMap = parsedMap;
        this.parser = parser;
    }

    public JsonConfig(String jsonString) {
        this(jsonString, DefaultConfigParser.getInstance());
    }

    public JsonConfig(String jsonString, ConfigParser parser) {
        this.jsonString = jsonString;
        this.parser = parser;
    }

    public Map getMap() {
        // The map is parsed from the string on first use
        if (this.parsedMap == null && this.jsonString != null) {
            try {
                // A failed parse is logged and leaves parsedMap null, so every later call parses
                // and logs again.
                this.parsedMap = this.parser.fromJson(jsonString, Map.class);
            } catch (Exception e) {
                logger.error("Provided string could not be converted to a dictionary ({})", e.toString());
            }
        }
        return this.parsedMap;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else if (o == this) {
            return true;
        }

        // A config whose map is null equals only itself, through the identity check above.
        if (this.getMap() == null) {
            return false;
        }
        Map otherJsonConfigMap = ((JsonConfig) o).getMap();
        return (this.getMap().equals(otherJsonConfigMap));
    }

    @Override
    public int hashCode() {
        if (this.getMap() != null) {
            return this.getMap().hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // The string is serialised from the map on first use
        if (this.jsonString == null && this.parsedMap != null) {
            try {
                this.jsonString = this.parser.toJson(this.parsedMap);
            } catch (JsonParseException e) {
                logger.error("Provided map could not be converted to a string ({})", e.toString());

            }
        }
      // Returns an empty string when neither form is available or serialisation failed.
      return (this.jsonString == null) ? "" : this.jsonString;
    }
}
