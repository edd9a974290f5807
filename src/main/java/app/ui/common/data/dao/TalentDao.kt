/*
 * Watches all talents as LiveData and writes talents in batches.
 */
package app.ui.common.data.dao

import androidx.lifecycle.LiveData
import com.renmemex.wildrift_hero_build.models.Talent

interface TalentDao {
    fun getTalents(): LiveData<List<Talent>>
    fun insertAll(talents: List<Talent>)
}
