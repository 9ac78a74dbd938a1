package com.vellanix.app.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * One VPN server as the remote list gives it and as the `servers` table keeps it. [ping] is null
 * while unknown, 0 when the last measurement timed out, else the connect time in ms.
 */
@Entity(tableName = "servers")
data class ServerInfo(
    @PrimaryKey val id: Int,
    val ip: String,
    val type: String,
    val name: String,
    val icon: String,
    val hostname: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val premium: Boolean,
    @Embedded(prefix = "location_") val location: Country,
    val load: Int,
    val favorite: Boolean,
    val priority: Int,
    val ping: Int?,
    val ports: Array<Int>,
    val protocols: Array<String>,
)

/**
 * Embedded in ServerInfo with prefix location_, so it is stored as the columns location_code and
 * location_name.
 */
data class Country(val code: String, val name: String)

/** Stores the array fields as JSON text. */
class ServerConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromInts(value: Array<Int>): String = gson.toJson(value)

    @TypeConverter
    fun toInts(value: String): Array<Int> = gson.fromJson(value, Array<Int>::class.java) ?: arrayOf()

    @TypeConverter
    fun fromStrings(value: Array<String>): String = gson.toJson(value)

    @TypeConverter
    fun toStrings(value: String): Array<String> = gson.fromJson(value, Array<String>::class.java) ?: arrayOf()
}
