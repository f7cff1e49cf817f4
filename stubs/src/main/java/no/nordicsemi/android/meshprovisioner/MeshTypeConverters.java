/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.meshprovisioner.models.SigModel;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * JSON forms of the node columns netKeys, appKeys and mElements. A NULL column reads back as an
 * empty list or map.
 */
public class MeshTypeConverters {
    private static final Type NODE_KEYS = new TypeToken<ArrayList<NodeKey>>() {
    }.getType();
    private static final Type ELEMENTS = new TypeToken<LinkedHashMap<Integer, Element>>() {
    }.getType();
    /**
     * Models are written as their own class and read back as VendorModel or SigModel by their id.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(MeshModel.class, new ModelAdapter())
            .create();

    public static String nodeKeysToJson(final List<NodeKey> keys) {
        return keys == null ? null : GSON.toJson(keys, NODE_KEYS);
    }

    public static List<NodeKey> fromJsonToNodeKeys(final String json) {
        return json == null ? new ArrayList<>() : GSON.fromJson(json, NODE_KEYS);
    }

    public static String elementsToJson(final Map<Integer, Element> elements) {
        return elements == null ? null : GSON.toJson(elements, ELEMENTS);
    }

    public static Map<Integer, Element> fromJsonToElements(final String json) {
        return json == null ? new LinkedHashMap<>() : GSON.fromJson(json, ELEMENTS);
    }

    private static final class ModelAdapter implements JsonSerializer<MeshModel>, JsonDeserializer<MeshModel> {
        @Override
        public JsonElement serialize(final MeshModel src, final Type typeOfSrc, final JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }

        @Override
        public MeshModel deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            final int modelId = json.getAsJsonObject().get("mModelId").getAsInt();
            return context.deserialize(json, MeshParserUtils.isVendorModel(modelId) ? VendorModel.class : SigModel.class);
        }
    }
}
