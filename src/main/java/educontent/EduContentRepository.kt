package educontent

import app.valtarel.model.EducationalContent
import kotlinx.coroutines.flow.Flow

/**
 * The educational content repository: the programme's attachments.
 */
interface EduContentRepository {
    fun getUnseenCount(): Flow<Int>
    fun getUpcoming(): Flow<List<EducationalContent>>
    fun getEduContent(id: Long): Flow<EducationalContent>
}
