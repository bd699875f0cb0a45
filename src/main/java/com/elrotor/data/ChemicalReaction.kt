/*
 * Models a chemical reaction as up to five optional parts, each a Parcelable data class nested in
 * ChemicalReaction: equation text, conditions, image link, ionic form and name. It also turns
 * those parts into display strings. Output depends on AdEnvironment: in a Russian environment
 * names pass through untouched and conditions keep Cyrillic parts, while otherwise names are
 * trimmed and Cyrillic condition parts are dropped; in every environment modifier placeholders are
 * resolved through ModifierTable. Parceling writes an int presence flag before each nullable
 * child, and each CREATOR reads fields back in the same order, so write and read order must change
 * together.
 */
package com.elrotor.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.elrotor.R
import app.environment.AdEnvironment
import analytics.StringUtils
import java.text.NumberFormat

/**
 * All parts are nullable and mutable; isEmpty treats a reaction with no text, conditions, image or
 * ionic form as empty.
 */
data class ChemicalReaction(
    var text: Text? = null,
    var conditions: Conditions? = null,
    var imageUrl: ImageUrl? = null,
    var ionForm: IonForm? = null,
    var name: Name? = null
) : Parcelable {

    /**
     * Builds new Conditions and IonForm wrappers, so reassigning a Conditions field on the copy
     * leaves the original alone, though the lists inside are still shared; Text and ImageUrl are
     * immutable and passed by reference.
     */
    fun copy(): ChemicalReaction = ChemicalReaction(
        text,
        conditions?.let { Conditions(it.values, it.temperature, it.catalysts, it.additions) },
        imageUrl,
        ionForm?.let { IonForm(it.fullForm, it.shortForm) }
    )


    fun isEmpty() = text == null && conditions == null && imageUrl == null && ionForm == null

    /**
     * Shows only the equation, for example {text:"2H2 + O2 = 2H2O"}, or {text:"null"} when text is
     * unset.
     */
    override fun toString(): String = "{text:\"${text}\"}"

    data class Name(
        val name: String
    ) : Parcelable {

        /**
         * Returns the name unchanged in a Russian environment; otherwise it cuts separators from
         * both ends of the normalized name.
         */
        fun trimmed(environment: AdEnvironment) = if (environment.isRussian) {
            name
        } else {
            val sequence = StringUtils.normalize(name)
            var startIndex = 0
            var endIndex = sequence.length - 1
            // The scan has two phases: first startIndex walks forward past separators, then, once
            // startFound is set, endIndex walks backward until a non-separator stops it.
            var startFound = false

            // strips leading and trailing spaces, dots and dashes
            while (startIndex <= endIndex) {
                val index = if (!startFound) startIndex else endIndex
                val match =
                    sequence[index] == ' ' || sequence[index] == '.' || sequence[index] == '-'

                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match)
                        break
                    else
                        endIndex--
                }
            }

            // Worked example: for "-Ab.c- ", startIndex stops at 1 ('A'), endIndex drops from 6
            // past ' ' and '-' to 4 ('c'), giving "Ab.c"; inner dots stay. An empty or
            // all-separator sequence ends with startIndex equal to endIndex + 1 and yields "".
            sequence.subSequence(startIndex, endIndex + 1).toString()
        }

        override fun describeContents() = 0

        /**
         * A single string is the whole layout; the CREATOR's !! expects it to be present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Name> {
                override fun createFromParcel(parcel: Parcel) = Name(
                    parcel.readString()!!
                )

                override fun newArray(v: Int) = arrayOfNulls<Name>(v)
            }
        }
    }

    data class Conditions(
        var values: List<String>? = null,
        var temperature: TemperatureCondition? = null,
        var catalysts: List<String>? = null,
        var additions: List<String>? = null
    ) : Parcelable {
        /**
         * Collects the non-null parts in a fixed order: values, temperature, catalysts, additions.
         * Each list becomes one entry joined with ", ". For values ["H2O"] and a SINGLE 100
         * temperature, the result is "H2O, 100°C".
         */
        fun format(context: Context, environment: AdEnvironment) = ArrayList<String>().also {
            values?.also {
                e -> it.add(e.joinToString())
            }

            temperature?.also {
                e -> it.add(e.format(context))
            }

            catalysts?.also {
                e -> it.add(e.joinToString())
            }

            additions?.also {
                e -> it.add(e.joinToString())
            }
        }.let {
            // Empty entries, such as those from empty lists, are removed before the final join, so
            // no doubled commas appear. Outside Russian, an entry containing any letter in а–я or
            // А–Я is dropped whole, even if it also holds Latin text.
            if (environment.isRussian) it.filter { q -> q.isNotEmpty() }.joinToString()
            else it.filterNot { q ->
                // drops entries containing Cyrillic letters
                q.any { r -> r in '\u0430'..'\u044F' || r in '\u0410'..'\u042F' }
            }.filter { q -> q.isNotEmpty() }.joinToString()
        }

        /**
         * Empty lists count the same as absent ones, but any temperature at all makes the
         * conditions non-empty.
         */
        val isEmpty get() = (values == null || values!!.isEmpty()) && temperature == null
                && (catalysts == null || catalysts!!.isEmpty()) && (additions == null || additions!!.isEmpty())

        override fun describeContents() = 0

        /**
         * Lists go through writeStringList, which also encodes null, so the CREATOR's
         * createStringArrayList restores null rather than an empty list; temperature gets its own
         * 0/1 presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(values)
            if (temperature == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                temperature!!.writeToParcel(dest, flags)
            }
            dest.writeStringList(catalysts)
            dest.writeStringList(additions)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Conditions> {
                override fun createFromParcel(parcel: Parcel) = Conditions(
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else TemperatureCondition.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )

                override fun newArray(v: Int) = arrayOfNulls<Conditions>(v)
            }
        }

        /**
         * Which bounds must be set depends on type: SINGLE and MORE_THAN use primary, RANGE uses
         * both, and LESS_THAN uses secondary as the upper limit.
         */
        class TemperatureCondition(
            val type: TemperatureKind,
            val primary: Temperature?,
            val secondary: Temperature?
        ) : Parcelable {
            /**
             * The !! on a bound the chosen kind needs throws if that bound is null. MORE_THAN and
             * LESS_THAN prefix a localized word resource, e.g. "<more-than text> 50°C".
             */
            fun format(context: Context): String = when (type) {
                TemperatureKind.SINGLE
                -> primary!!.format(context)
                TemperatureKind.RANGE
                -> "${primary!!.format(context)} – ${secondary!!.format(context)}"
                TemperatureKind.MORE_THAN
                -> "${context.getString(R.string.React_Cond_Temp_More)} ${primary!!.format(context)}"
                TemperatureKind.LESS_THAN
                -> "${context.getString(R.string.React_Cond_Temp_Less)} ${secondary!!.format(context)}"
            }

            override fun describeContents() = 0

            /**
             * The kind is stored by constant name and read back with valueOf, which throws
             * IllegalArgumentException for a name not in TemperatureKind; each bound is preceded
             * by a 0/1 flag.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                if (primary == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    primary.writeToParcel(dest, flags)
                }
                if (secondary == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    secondary.writeToParcel(dest, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<TemperatureCondition> {
                    override fun createFromParcel(parcel: Parcel) = TemperatureCondition(
                        TemperatureKind.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else Temperature.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Temperature.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(v: Int) = arrayOfNulls<TemperatureCondition>(v)
                }
            }
        }

        enum class TemperatureKind {
            SINGLE,
            RANGE,
            MORE_THAN,
            LESS_THAN
        }

        /**
         * When isRoom is true, the localized room-temperature string wins and celsius is ignored.
         */
        class Temperature(
            private val isRoom: Boolean,
            private val celsius: Double? = null
        ) : Parcelable {
            /**
             * NumberFormat uses the default locale, so 36.6 prints as "36.6°C" in English and
             * "36,6°C" in Russian; trailing zeros are dropped, giving "100°C" for 100.0.
             */
            fun format(context: Context) =
                if (isRoom) context.getString(R.string.React_Cond_Temp_Room)
                else "${NumberFormat.getInstance().format(celsius)}°C"

            override fun describeContents() = 0

            /**
             * Layout: isRoom as 0/1, then a 0/1 flag, then the double only when the flag is 1; the
             * CREATOR reads in this exact order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (isRoom) 1 else 0)
                if (celsius == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(celsius)
                }
            }


            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Temperature> {
                    override fun createFromParcel(parcel: Parcel) = Temperature(
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readDouble()
                    )

                    override fun newArray(v: Int) = arrayOfNulls<Temperature>(v)
                }
            }
        }
    }

    /**
     * text holds placeholders $1, $2 and so on, which applyModifiers fills from modifiers by
     * position.
     */
    data class Text(
        val text: String,
        val modifiers: List<String>? = null
    ) : Parcelable {

        /** The equation as written, which FormulaText splits at its arrow. */
        override fun toString() = text

        /**
         * Returns text unchanged when modifiers is null.
         */
        fun applyModifiers(environment: AdEnvironment): String =
            text.let {
                // Placeholder $n takes modifiers[n-1], which is split on ", "; each piece keeps
                // only what follows its last '.' and is looked up in the current language's table.
                // Example: "A $1 B" with ["k.heat, k.light"] becomes "A heat-word, light-word B".
                // A missing key yields the whole modifier string in Russian and "" otherwise.
                modifiers?.foldIndexed(it) { i, l, v ->
                    l.replace("\$${i + 1}",
                        v.split(", ").map { t -> t.substringAfterLast('.') }.joinToString(", ") {k ->
                        ModifierTable.modifiers()[environment.language.code]?.get(k) ?:
                        if (environment.isRussian) v
                        else ""
                    })
                } ?: it
            }

        override fun describeContents() = 0

        /**
         * writeStringList encodes a null modifiers list, so createStringArrayList gives null back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeStringList(modifiers)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Text> {
                override fun createFromParcel(parcel: Parcel) = Text(
                    text = parcel.readString()!!,
                    modifiers = parcel.createStringArrayList()
                )

                override fun newArray(v: Int) = arrayOfNulls<Text>(v)
            }
        }
    }

    data class ImageUrl(
        val url: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ImageUrl> {
                override fun createFromParcel(parcel: Parcel) = ImageUrl(parcel.readString()!!)
                override fun newArray(v: Int) = arrayOfNulls<ImageUrl>(v)
            }
        }
    }

    /**
     * shortForm is optional; format prints a second block only when it is present.
     */
    data class IonForm(
        val fullForm: String,
        val shortForm: String? = null
    ) : Parcelable {
        /**
         * trimIndent strips the common indent but keeps the deeper one, so each form sits indented
         * under its localized label. The blank line separates the full-form block from the
         * short-form block.
         */
        fun format(context: Context) =
            if (shortForm == null) """
                ${context.getString(R.string.FullForm)}:
                    $fullForm
            """.trimIndent()
            else """
                ${context.getString(R.string.FullForm)}:
                    $fullForm
                    
                ${context.getString(R.string.ShortForm)}:
                    $shortForm
            """.trimIndent()

        override fun describeContents() = 0

        /**
         * writeString accepts null for shortForm, and readString in the CREATOR returns that null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fullForm)
            dest.writeString(shortForm)
        }

        override fun toString(): String {
            return "IonForm(full=$fullForm, short=$shortForm)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IonForm> {
                override fun createFromParcel(parcel: Parcel) = IonForm(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(v: Int) = arrayOfNulls<IonForm>(v)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChemicalReaction> {
            // Reads the five parts in the order writeToParcel wrote them, each behind its 0/1
            // flag: text, conditions, image, ionic form, name.
            override fun createFromParcel(parcel: Parcel) = ChemicalReaction(
                if (parcel.readInt() == 0) null else Text.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Conditions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IonForm.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(v: Int) = arrayOfNulls<ChemicalReaction>(v)
        }
    }

    override fun describeContents() = 0

    /**
     * Each part is written as 0 when absent, or as 1 followed by the part's own layout, so the
     * reader knows whether to call that part's CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text!!.writeToParcel(dest, flags)
        }
        if (conditions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            conditions!!.writeToParcel(dest, flags)
        }
        if (imageUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrl!!.writeToParcel(dest, flags)
        }
        if (ionForm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ionForm!!.writeToParcel(dest, flags)
        }
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            name!!.writeToParcel(dest, flags)
        }
    }

}
