package eu.galsano.stakali.model.objectbox;

import java.nio.Buffer;

import unnamed.FlatBufferBuilder;
import unnamed.IdUid;
import unnamed.ModelBuilder;
import unnamed.ObjectBoxBuilder;

/**
 * Builds the schema of all five entities as one FlatBuffers byte array. Ids and uids here must
 * stay in step with the matching *_ classes.
 */
public class MyObjectBox {

    /**
     * Entity info is registered in the same order in which getModel builds the entities.
     */
    public static ObjectBoxBuilder builder() {
        ObjectBoxBuilder b = new ObjectBoxBuilder(getModel());
        b.entityInfoList.add(History_.__INSTANCE);
        b.entityInfoList.add(Link_.__INSTANCE);
        b.entityInfoList.add(LinkContent_.__INSTANCE);
        b.entityInfoList.add(LinkDeleted_.__INSTANCE);
        b.entityInfoList.add(Tag_.__INSTANCE);
        return b;
    }

    private static byte[] getModel() {
        ModelBuilder mb = new ModelBuilder();
        // lastIndexId 10 and its uid are the pair of the LinkDeleted.deleteddate index, the
        // highest of the index ids used (6, 8, 10).
        mb.lastEntityId = 12;
        mb.lastEntityUid = 4473868346377486999L;
        mb.lastIndexId = 10;
        mb.lastIndexUid = 2483187393077414916L;
        // No entity declares relations, so the relation id and uid are 0.
        mb.lastRelationId = 0;
        mb.lastRelationUid = 0L;
        buildEntityHistory(mb);
        buildEntityLink(mb);
        buildEntityLinkContent(mb);
        buildEntityLinkDeleted(mb);
        buildEntityTag(mb);

        FlatBufferBuilder fbb = mb.fbb;
        int nameOffset = fbb.createString("default");
        int entitiesOffset = mb.createVector(mb.entityOffsets);
        // Reserves 9 field slots. Slots 0 to 5 and 7 are filled below; 6 and 8 stay absent.
        fbb.startTable(9);
        fbb.addOffset(1, nameOffset);
        // model format version
        fbb.addInt(0, (int) 2L);
        long version = mb.version;
        // FlatBuffers omits a field equal to its default unless force_defaults is set, so a zero
        // version is not written.
        if (fbb.force_defaults || version != 0L) {
            fbb.prep(8, 0);
            fbb.bb.putLong(fbb.space -= 8, version);
            fbb.slot(2);
        }
        fbb.addOffset(3, entitiesOffset);
        // The IdUid structs are written only for non-null ids. All three are set at the top, so
        // even the zero relation pair is written.
        Integer lastEntityId = mb.lastEntityId;
        if (lastEntityId != null) {
            fbb.addStruct(4, IdUid.createIdUid(fbb, lastEntityId.intValue(), mb.lastEntityUid));
        }
        Integer lastIndexId = mb.lastIndexId;
        if (lastIndexId != null) {
            fbb.addStruct(5, IdUid.createIdUid(fbb, lastIndexId.intValue(), mb.lastIndexUid));
        }
        Integer lastRelationId = mb.lastRelationId;
        if (lastRelationId != null) {
            fbb.addStruct(7, IdUid.createIdUid(fbb, lastRelationId.intValue(), mb.lastRelationUid));
        }
        int modelOffset = fbb.endTable();

        // finish the buffer with the model table as its root
        fbb.prep(fbb.minalign, 4);
        // Aligns, then stores the root offset as the distance from this int to the model table.
        // With offset() 100 and modelOffset 60 the value is 44. The int then sits 104 bytes from
        // the end, and 104 - 60 = 44.
        fbb.prep(4, 0);
        fbb.putInt(fbb.offset() - modelOffset + 4);
        ((Buffer) fbb.bb).position(fbb.space);
        // The buffer now starts at fbb.space. Marking it finished lets sizedByteArray copy out
        // only the written bytes.
        fbb.finished = true;
        return fbb.sizedByteArray();
    }

    private static void buildEntityHistory(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = new ModelBuilder.EntityBuilder(mb, mb.fbb, "History");
        eb.id(7, 6870193268235603743L);
        // lastPropertyId repeats the id and uid of the highest property id, here internalId (7),
        // even though internalId is declared first.
        eb.lastPropertyId(7, 3758185479602331570L);
        eb.flags = 1;
        ModelBuilder.PropertyBuilder internalIdProperty = eb.property(6 /* Long */, "internalId");
        internalIdProperty.id(7, 3758185479602331570L);
        internalIdProperty.flags(1);
        ModelBuilder.PropertyBuilder idProperty = eb.property(5 /* Int */, "id");
        idProperty.id(1, 2576570934499682843L);
        idProperty.flags(2);
        eb.property(9 /* String */, "event").id(2, 3514934293562721104L);
        eb.property(10 /* Date */, "datetime").id(3, 4540544769749961848L);
        eb.property(5 /* Int */, "status").id(4, 5734671589710070859L);
        eb.property(5 /* Int */, "fetchCount").id(5, 1015952747025975210L);
        eb.property(10 /* Date */, "lastErrorDateTime").id(6, 6316531843566436406L);
        eb.entityDone();
    }

    private static void buildEntityLink(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = new ModelBuilder.EntityBuilder(mb, mb.fbb, "Link");
        eb.id(8, 8819404831595262830L);
        // 13 and its uid belong to errorMsg, the highest id.
        eb.lastPropertyId(13, 2356806841442414289L);
        eb.flags = 1;
        ModelBuilder.PropertyBuilder idProperty = eb.property(6 /* Long */, "id");
        idProperty.id(1, 2745830877559803554L);
        idProperty.flags(129);
        eb.property(9 /* String */, "url").id(2, 8366116920848942816L);
        eb.property(9 /* String */, "shorturl").id(3, 6985149604736117811L);
        eb.property(9 /* String */, "title").id(4, 6976987554059665465L);
        eb.property(9 /* String */, "description").id(5, 412108535529346663L);
        ModelBuilder.PropertyBuilder tagsProperty = eb.property(9 /* String */, "tags");
        tagsProperty.id(6, 81827306044659576L);
        tagsProperty.flags(2);
        eb.property(1 /* Boolean */, "privateStatus").id(7, 2899240433470268900L);
        eb.property(10 /* Date */, "created").id(8, 6313016288028044802L);
        eb.property(10 /* Date */, "updated").id(9, 4737336521582800004L);
        eb.property(5 /* Int */, "status").id(10, 9091373358664378389L);
        eb.property(9 /* String */, "errorMsg").id(13, 2356806841442414289L);
        eb.entityDone();
    }

    private static void buildEntityLinkContent(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = new ModelBuilder.EntityBuilder(mb, mb.fbb, "LinkContent");
        eb.id(9, 1701766023101986230L);
        // 18 and its uid belong to articleStatus. Ids 14, 16 and 17 do not appear.
        eb.lastPropertyId(18, 4001478357282303442L);
        eb.flags = 1;
        ModelBuilder.PropertyBuilder idProperty = eb.property(6 /* Long */, "id");
        idProperty.id(1, 4424658049265397484L);
        idProperty.flags(1);
        ModelBuilder.PropertyBuilder urlProperty = eb.property(9 /* String */, "url");
        urlProperty.id(2, 1669205666152877137L);
        urlProperty.checkNotFinished();
        // Flags and index are set by direct field writes, each preceded by checkNotFinished. Index
        // id 6 here, 8 on Tag.title and 10 on LinkDeleted.deleteddate must each be distinct.
        urlProperty.propertyFlags = 2048;
        urlProperty.checkNotFinished();
        urlProperty.indexId = 6;
        urlProperty.indexUid = 7757807382770291346L;
        eb.property(9 /* String */, "domain").id(3, 2319524094494024280L);
        eb.property(9 /* String */, "title").id(4, 5602711277951017630L);
        eb.property(9 /* String */, "description").id(5, 3726330973526735276L);
        eb.property(9 /* String */, "article").id(6, 7733531338314276188L);
        eb.property(9 /* String */, "favicon").id(7, 7147878307699859314L);
        eb.property(9 /* String */, "image").id(8, 6835167916124158549L);
        eb.property(5 /* Int */, "totalReadingTimeSeconds").id(9, 3147138526149706881L);
        eb.property(5 /* Int */, "status").id(10, 3372657201940559436L);
        eb.property(5 /* Int */, "fetchCount").id(11, 5583763626398320587L);
        eb.property(10 /* Date */, "lastErrorDateTime").id(12, 5604465414607482002L);
        eb.property(10 /* Date */, "updated").id(13, 8890764066749488739L);
        eb.property(1 /* Boolean */, "hideImg").id(15, 364572260301938009L);
        eb.property(5 /* Int */, "articleStatus").id(18, 4001478357282303442L);
        eb.entityDone();
    }

    private static void buildEntityLinkDeleted(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = new ModelBuilder.EntityBuilder(mb, mb.fbb, "LinkDeleted");
        eb.id(10, 3154084619827924558L);
        eb.lastPropertyId(13, 6310487841586214910L);
        eb.flags = 1;
        ModelBuilder.PropertyBuilder internalIdProperty = eb.property(6 /* Long */, "internalId");
        internalIdProperty.id(1, 2748598248360259032L);
        internalIdProperty.flags(1);
        ModelBuilder.PropertyBuilder deleteddateProperty = eb.property(6 /* Long */, "deleteddate");
        deleteddateProperty.id(2, 2221079320286844465L);
        deleteddateProperty.checkNotFinished();
        deleteddateProperty.propertyFlags = 8;
        deleteddateProperty.checkNotFinished();
        deleteddateProperty.indexId = 10;
        deleteddateProperty.indexUid = 2483187393077414916L;
        eb.property(6 /* Long */, "id").id(3, 1792322914576570317L);
        eb.property(9 /* String */, "url").id(4, 5797220239138546392L);
        eb.property(9 /* String */, "shorturl").id(5, 4688440435298407340L);
        eb.property(9 /* String */, "title").id(6, 2744587675091527721L);
        eb.property(9 /* String */, "description").id(7, 4099302725248171154L);
        ModelBuilder.PropertyBuilder tagsProperty = eb.property(9 /* String */, "tags");
        tagsProperty.id(8, 7946092209682478250L);
        tagsProperty.flags(2);
        eb.property(1 /* Boolean */, "privateStatus").id(9, 5209397340820908650L);
        eb.property(10 /* Date */, "created").id(10, 6985654598230498796L);
        eb.property(10 /* Date */, "updated").id(11, 4105052234606484029L);
        eb.property(5 /* Int */, "status").id(12, 39883048690733386L);
        eb.property(9 /* String */, "errorMsg").id(13, 6310487841586214910L);
        eb.entityDone();
    }

    /**
     * Unlike the other four entities, Tag sets no entity flags.
     */
    private static void buildEntityTag(ModelBuilder mb) {
        ModelBuilder.EntityBuilder eb = new ModelBuilder.EntityBuilder(mb, mb.fbb, "Tag");
        eb.id(11, 4192681834482868937L);
        eb.lastPropertyId(3, 6349758611444865634L);
        ModelBuilder.PropertyBuilder idProperty = eb.property(6 /* Long */, "id");
        idProperty.id(1, 5045588446070115011L);
        idProperty.flags(1);
        ModelBuilder.PropertyBuilder titleProperty = eb.property(9 /* String */, "title");
        titleProperty.id(2, 23856379740812683L);
        titleProperty.checkNotFinished();
        titleProperty.propertyFlags = 2048;
        titleProperty.checkNotFinished();
        titleProperty.indexId = 8;
        titleProperty.indexUid = 304269705979906906L;
        eb.property(6 /* Long */, "count").id(3, 6349758611444865634L);
        eb.entityDone();
    }
}
