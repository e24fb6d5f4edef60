package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * App addition to Gson (no Gson release has it), used through @JsonAdapter on the app's models:
 * Gson's reflective adapter, where a @Must field that is missing or null in the JSON fails the
 * parse, and an explicit null for a field not marked @GsonNullable is dropped, so that the field
 * keeps the value the model gives it.
 */
open class ExtReflectiveTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val fields = modelFields(type.rawType)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(input: JsonReader): T? {
                val tree = elementAdapter.read(input)
                if (tree is JsonObject) {
                    for (field in fields) {
                        val present = field.names.any { tree.has(it) && !tree.get(it).isJsonNull }
                        if (field.must && !present) {
                            throw JsonParseException("${type.rawType.name}.${field.field.name} is missing")
                        }
                        if (!field.nullable) field.names.filter { tree.get(it)?.isJsonNull == true }.forEach { tree.remove(it) }
                    }
                }
                val value = delegate.fromJsonTree(tree) ?: return null
                afterRead(value)
                return value
            }
        }
    }

    /** Runs on each parsed model before it is returned. */
    protected open fun afterRead(value: Any) {}

    private class ModelField(val field: Field, val names: List<String>, val must: Boolean, val nullable: Boolean)

    private fun modelFields(raw: Class<*>): List<ModelField> {
        val result = ArrayList<ModelField>()
        var c: Class<*>? = raw
        while (c != null && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers)) continue
                val serializedName = f.getAnnotation(SerializedName::class.java)
                val names = if (serializedName == null) listOf(f.name) else listOf(serializedName.value, *serializedName.alternate)
                result.add(ModelField(f, names, f.isAnnotationPresent(Must::class.java), f.isAnnotationPresent(GsonNullable::class.java)))
            }
            c = c.superclass
        }
        return result
    }
}
