package com.garrorel.Diary.model.utils

import android.util.Xml
import org.xmlpull.v1.XmlSerializer

/**
 * The platform's XML serializer.
 */
class KXmlSerializer : XmlSerializer by Xml.newSerializer()
