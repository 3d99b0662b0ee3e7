/*
 * Turns a note's list of blocks into an XML string and back. Serializing writes a root element and
 * one block element per block; inside each block goes a text element, or an image element carrying
 * only the image id. Deserializing walks the XML with a pull parser, starts a new part list at
 * each block tag and adds each following part to the latest list. Image ids are looked up on read
 * through the images data store and the mapper, so the image records must exist when a note is
 * read.
 */
package com.garrorel.Diary.model.entities.mappers

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.BlockPartType
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.entities.DiaryImageXmlEntity
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore
import com.garrorel.Diary.model.utils.KXmlSerializer

import java.io.IOException
import java.io.StringReader
import java.io.StringWriter

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class NoteContentXmlConverter(
    private val parserFactory: XmlPullParserFactory,
    private val imagesDataStore: DiaryImagesDataStore,
    private val imageMapper: DiaryImageMapper
) {

    @Suppress("unused")
    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    private val ENCODING = "UTF-8"
    private val DEF_NAMESPACE = ""

    private val TAG_NOTE = "imagePart"
    private val TAG_BLOCK = "block"
    private val TAG_TEXT = "text"
    private val TAG_IMAGE = "image"

    private val ATR_ID = "imageId"

    /**
     * Blocks the calling thread until the data store emits its first matching entity, then maps it
     * so the path gets the images directory prefix.
     */
    private fun transform(xmlEntity: DiaryImageXmlEntity): DiaryImage {
        val imageEntity = imagesDataStore.getById(xmlEntity.id).blockingFirst()
        return imageMapper.transform(imageEntity)
    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun deserialize(xmlString: String): MutableList<NoteBlock> {
        val blocks = mutableListOf<NoteBlock>()

        val parser = parserFactory.newPullParser()
        parser.setInput(StringReader(xmlString))
        var parts: MutableList<BlockPart>? = null
        // The root tag is not matched by name. Any tag not listed here, the root included, is
        // skipped, so only block, text and image tags affect the result.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    TAG_BLOCK -> {
                        // This is the same list object handed to the NoteBlock, so later adds fill
                        // that block.
                        parts = mutableListOf()
                        blocks.add(NoteBlock(parts))
                    }
                    TAG_TEXT -> {
                        val text = parser.nextText()
                        val textBlockPart = TextBlockPart(text)
                        // A text or image tag that appears before any block tag leaves parts null,
                        // and this throws a NullPointerException.
                        parts!!.add(textBlockPart)
                    }
                    TAG_IMAGE -> {
                        val rawId = parser.getAttributeValue(DEF_NAMESPACE, ATR_ID)
                        val image = transform(DiaryImageXmlEntity(rawId))
                        val imageBlockPart = ImageBlockPart(image)
                        parts!!.add(imageBlockPart)
                    }
                }
            }
        }

        return blocks
    }

    @Throws(IOException::class)
    fun serialize(blocks: List<NoteBlock>): String {
        val serializer = KXmlSerializer()

        val writer = StringWriter()
        serializer.setOutput(writer)

        serializer.startDocument(ENCODING, null)
        serializer.startTag(DEF_NAMESPACE, TAG_NOTE)
        for (block in blocks) {
            serializer.startTag(DEF_NAMESPACE, TAG_BLOCK)
            for (blockPart in block.parts) {
                when (blockPart.type) {
                    BlockPartType.TEXT -> {
                        // The cast relies on the part's type matching its concrete class; a
                        // mismatch throws a ClassCastException.
                        blockPart as TextBlockPart
                        serializer.startTag(DEF_NAMESPACE, TAG_TEXT)
                        serializer.text(blockPart.text)
                        serializer.endTag(DEF_NAMESPACE, TAG_TEXT)
                    }
                    BlockPartType.IMAGE -> {
                        blockPart as ImageBlockPart
                        // Only the id is written; the path is rebuilt from the data store when the
                        // note is read.
                        val imageEntity = imageMapper.transform(blockPart.image)
                        serializer.startTag(DEF_NAMESPACE, TAG_IMAGE)
                        serializer.attribute(DEF_NAMESPACE, ATR_ID, imageEntity.id)
                        serializer.endTag(DEF_NAMESPACE, TAG_IMAGE)
                    }
                }
            }
            serializer.endTag(DEF_NAMESPACE, TAG_BLOCK)
        }
        serializer.endTag(DEF_NAMESPACE, TAG_NOTE)

        // Flushing before reading the writer makes sure buffered output is included in the
        // returned string.
        serializer.flush()
        return writer.toString()
    }

}
