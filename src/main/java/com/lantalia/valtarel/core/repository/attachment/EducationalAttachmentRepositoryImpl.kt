/*
 * Serves educational attachments from the database DAO as flows, and downloads remote attachment
 * files into the app cache directory. The count and upcoming-list flows come straight from the
 * DAO. The single-content flow maps each DAO emission: a remote URL is fetched and replaced by a
 * file URI in the emitted copy. Any download failure is logged, and the unchanged record is
 * emitted instead.
 */
package com.lantalia.valtarel.core.repository.attachment

import android.content.Context
import android.net.Uri
import app.auth.DynamicGetApi
import com.lantalia.valtarel.core.db.AppDatabase
import educontent.EduContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.valtarel.model.EducationalContent
import okio.buffer
import okio.sink
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File

internal class EducationalAttachmentRepositoryImpl(private val database: AppDatabase, private val fileClient: DynamicGetApi, private val context: Context) : EduContentRepository {

    override fun getUnseenCount(): Flow<Int> {
        return database.educationalAttachmentDao.observeCount().filterNotNull()
    }

    override fun getUpcoming(): Flow<List<EducationalContent>> {
        return database.educationalAttachmentDao.observeByDate(DateTime())
    }

    override fun getEduContent(id: Long): Flow<EducationalContent> {
        return database.educationalAttachmentDao.observeAttachment(id).filterNotNull().map {
            // Only "content" and "file" schemes count as local; a null or any other scheme
            // triggers a download. The rewritten URI exists only in the emitted copy.
            if (it.attachmentUrl.scheme != null && (it.attachmentUrl.scheme == "content" || it.attachmentUrl.scheme == "file")) {
                // Already locally cached
                it
            } else {
                try {
                    //We need to download the file and store it in the local cache. Finally, we will store the file URI on the EducationalContent object.

                    //Fetch the file
                    val responseBody = fileClient.fetchUrl(it.attachmentUrl.toString())
                    // For example, id 7 and a URL ending in "guide.pdf" give "edu-7-guide.pdf"; a
                    // URL with no path segment gives "edu-7-null".
                    val filename = "edu-" + it.educationalAttachmentId + "-" + it.attachmentUrl.lastPathSegment
                    val file = File(context.cacheDir, filename)
                    // The trailing separator means a name that resolves to the cache directory
                    // itself, or that climbs out of it with "..", is rejected. The outer catch
                    // then emits the original record.
                    if (!file.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) {
                        throw IllegalArgumentException("Attachment file name resolves outside the cache directory: $filename")
                    }
                    try {
                        Timber.d("FILENAME = $filename")

                        // Replace an existing file with a fresh empty one.
                        if (!file.createNewFile()) {
                            file.delete()
                            file.createNewFile()
                        }
                        // Write the response body to the file; its URI replaces the attachment URL.
                        file.sink().buffer().use { bufferedSink ->
                            responseBody.body()!!.use { body -> bufferedSink.writeAll(body.source()) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rethrowing sends the error to the outer catch, so no copy pointing at a
                        // partly written file is emitted.
                        throw e
                    }
                    val updatedWith = it.copy(attachmentUrl = Uri.parse(file.toURI().toASCIIString()))
                    updatedWith
                } catch (e: Exception) {
                    Timber.e(e)
                    it
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
