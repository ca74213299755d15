package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Builds the binary schema that ObjectBox checks the stored database against, and returns a
 * BoxStoreBuilder with the five generated EntityInfo classes registered. getModel first declares
 * the highest ids handed out so far. It then calls one private method per entity, which adds that
 * entity's id, property ids, flags and indexes. Every numeric id here must match the __ENTITY_ID
 * and Property ids in the matching underscore class, and each id is passed together with its long
 * uid.
 */
public class MyObjectBox {

    /**
     * The returned builder carries only the model and the entity infos; callers still have to
     * build the store from it.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs first, so the schema bytes exist before any entity is registered.
        BoxStoreBuilder b = new BoxStoreBuilder(getModel());
        b.entity(History_.__INSTANCE);
        b.entity(Link_.__INSTANCE);
        b.entity(LinkContent_.__INSTANCE);
        b.entity(LinkDeleted_.__INSTANCE);
        b.entity(Tag_.__INSTANCE);
        return b;
    }

    private static byte[] getModel() {
        ModelBuilder mb = new ModelBuilder();
        // The entity ids used below run from 7 to 11; the last entity id recorded here is 12,
        // which is above every one of them.
        mb.lastEntityId(12, 4473868346377486999L);
        // Index ids 6, 8 and 10 are used below. The highest, 10 on LinkDeleted.deleteddate, is
        // recorded here with the same uid.
        mb.lastIndexId(10, 2483187393077414916L);
        // Zero because none of the entities declares a relation.
        mb.lastRelationId(0, 0L);
        buildEntityHistory(mb);
        buildEntityLink(mb);
        buildEntityLinkContent(mb);
        buildEntityLinkDeleted(mb);
        buildEntityTag(mb);
        return mb.build();
    }

    private static void buildEntityHistory(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = mb.entity("History");
        // lastPropertyId equals the internalId property's id, 7, because internalId holds the
        // highest id while the other properties take 1 to 6.
        eb.id(7, 6870193268235603743L);
        eb.lastPropertyId(7, 3758185479602331570L);
        eb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder internalIdProperty = eb.property("internalId", PropertyType.Long);
        internalIdProperty.id(7, 3758185479602331570L);
        // internalId, not id, is the key. The id property is a plain Int column flagged
        // NON_PRIMITIVE_TYPE, so its Java field is a boxed type rather than int.
        internalIdProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder idProperty = eb.property("id", PropertyType.Int);
        idProperty.id(1, 2576570934499682843L);
        idProperty.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        eb.property("event", PropertyType.String).id(2, 3514934293562721104L);
        eb.property("datetime", PropertyType.Date).id(3, 4540544769749961848L);
        eb.property("status", PropertyType.Int).id(4, 5734671589710070859L);
        eb.property("fetchCount", PropertyType.Int).id(5, 1015952747025975210L);
        eb.property("lastErrorDateTime", PropertyType.Date).id(6, 6316531843566436406L);
        eb.entityDone();
    }

    private static void buildEntityLink(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = mb.entity("Link");
        eb.id(8, 8819404831595262830L);
        eb.lastPropertyId(13, 2356806841442414289L);
        eb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = eb.property("id", PropertyType.Long);
        idProperty.id(1, 2745830877559803554L);
        // ID_SELF_ASSIGNABLE lets Link objects be put with an id already set by the application
        // instead of one assigned by the store.
        idProperty.flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        eb.property("url", PropertyType.String).id(2, 8366116920848942816L);
        eb.property("shorturl", PropertyType.String).id(3, 6985149604736117811L);
        eb.property("title", PropertyType.String).id(4, 6976987554059665465L);
        eb.property("description", PropertyType.String).id(5, 412108535529346663L);
        ModelBuilder.PropertyBuilder tagsProperty = eb.property("tags", PropertyType.String);
        tagsProperty.id(6, 81827306044659576L);
        // tags is a converted List stored as a String, so it is flagged as non-primitive.
        tagsProperty.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        eb.property("privateStatus", PropertyType.Bool).id(7, 2899240433470268900L);
        eb.property("created", PropertyType.Date).id(8, 6313016288028044802L);
        eb.property("updated", PropertyType.Date).id(9, 4737336521582800004L);
        eb.property("status", PropertyType.Int).id(10, 9091373358664378389L);
        // Ids 11 and 12 are skipped. errorMsg takes 13, which is why lastPropertyId above is also
        // 13 with the same uid.
        eb.property("errorMsg", PropertyType.String).id(13, 2356806841442414289L);
        eb.entityDone();
    }

    private static void buildEntityLinkContent(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = mb.entity("LinkContent");
        eb.id(9, 1701766023101986230L);
        // lastPropertyId 18 belongs to articleStatus; ids 14, 16 and 17 are not used by any
        // property below.
        eb.lastPropertyId(18, 4001478357282303442L);
        eb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = eb.property("id", PropertyType.Long);
        idProperty.id(1, 4424658049265397484L);
        idProperty.flags(PropertyFlags.ID);
        // url carries a hash index, so the index keeps a hash of each string rather than its full
        // text.
        ModelBuilder.PropertyBuilder urlProperty = eb.property("url", PropertyType.String);
        urlProperty.id(2, 1669205666152877137L);
        // Index id 6 here, 8 on Tag.title and 10 on LinkDeleted.deleteddate must each be distinct.
        urlProperty.flags(PropertyFlags.INDEX_HASH);
        urlProperty.indexId(6, 7757807382770291346L);
        eb.property("domain", PropertyType.String).id(3, 2319524094494024280L);
        eb.property("title", PropertyType.String).id(4, 5602711277951017630L);
        eb.property("description", PropertyType.String).id(5, 3726330973526735276L);
        eb.property("article", PropertyType.String).id(6, 7733531338314276188L);
        eb.property("favicon", PropertyType.String).id(7, 7147878307699859314L);
        eb.property("image", PropertyType.String).id(8, 6835167916124158549L);
        eb.property("totalReadingTimeSeconds", PropertyType.Int).id(9, 3147138526149706881L);
        eb.property("status", PropertyType.Int).id(10, 3372657201940559436L);
        eb.property("fetchCount", PropertyType.Int).id(11, 5583763626398320587L);
        eb.property("lastErrorDateTime", PropertyType.Date).id(12, 5604465414607482002L);
        eb.property("updated", PropertyType.Date).id(13, 8890764066749488739L);
        eb.property("hideImg", PropertyType.Bool).id(15, 364572260301938009L);
        eb.property("articleStatus", PropertyType.Int).id(18, 4001478357282303442L);
        eb.entityDone();
    }

    private static void buildEntityLinkDeleted(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = mb.entity("LinkDeleted");
        eb.id(10, 3154084619827924558L);
        eb.lastPropertyId(13, 6310487841586214910L);
        eb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder internalIdProperty = eb.property("internalId", PropertyType.Long);
        internalIdProperty.id(1, 2748598248360259032L);
        // internalId is the key here as well. The id property below is a plain Long column, unlike
        // in Link, where id is the key.
        internalIdProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder deleteddateProperty = eb.property("deleteddate", PropertyType.Long);
        deleteddateProperty.id(2, 2221079320286844465L);
        // A plain value index on the Long deleteddate, with index id 10, which is the value
        // recorded as lastIndexId.
        deleteddateProperty.flags(PropertyFlags.INDEXED);
        deleteddateProperty.indexId(10, 2483187393077414916L);
        eb.property("id", PropertyType.Long).id(3, 1792322914576570317L);
        eb.property("url", PropertyType.String).id(4, 5797220239138546392L);
        eb.property("shorturl", PropertyType.String).id(5, 4688440435298407340L);
        eb.property("title", PropertyType.String).id(6, 2744587675091527721L);
        eb.property("description", PropertyType.String).id(7, 4099302725248171154L);
        ModelBuilder.PropertyBuilder tagsProperty = eb.property("tags", PropertyType.String);
        tagsProperty.id(8, 7946092209682478250L);
        tagsProperty.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        eb.property("privateStatus", PropertyType.Bool).id(9, 5209397340820908650L);
        eb.property("created", PropertyType.Date).id(10, 6985654598230498796L);
        eb.property("updated", PropertyType.Date).id(11, 4105052234606484029L);
        eb.property("status", PropertyType.Int).id(12, 39883048690733386L);
        eb.property("errorMsg", PropertyType.String).id(13, 6310487841586214910L);
        eb.entityDone();
    }

    private static void buildEntityTag(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = mb.entity("Tag");
        eb.id(11, 4192681834482868937L);
        // Tag sets no USE_NO_ARG_CONSTRUCTOR flag, unlike the other four entities.
        eb.lastPropertyId(3, 6349758611444865634L);
        ModelBuilder.PropertyBuilder idProperty = eb.property("id", PropertyType.Long);
        idProperty.id(1, 5045588446070115011L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder titleProperty = eb.property("title", PropertyType.String);
        titleProperty.id(2, 23856379740812683L);
        // Hash index on title, with index id 8.
        titleProperty.flags(PropertyFlags.INDEX_HASH);
        titleProperty.indexId(8, 304269705979906906L);
        eb.property("count", PropertyType.Long).id(3, 6349758611444865634L);
        eb.entityDone();
    }
}
