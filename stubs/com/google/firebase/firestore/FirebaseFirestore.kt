// Plain stand-in for Cloud Firestore (firebase-firestore), not the real SDK: only the calls FirebaseMain makes.
// Collections are read, at each get(), from the JSON file named by the system property "vellanix.remote.file":
// { "<collection>": { "<document id>": { "<field>": <value>, ... }, ... }, ... }. With no property set every
// collection is empty; a file that cannot be read or parsed fails the task, as an unreachable server would.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val path: String) {
    @Suppress("DEPRECATION")
    fun get(): Task<QuerySnapshot> = Tasks.call(Dispatchers.IO.asExecutor()) { QuerySnapshot(read()) }

    private fun read(): List<DocumentSnapshot> {
        val file = System.getProperty("vellanix.remote.file") ?: return emptyList()
        val root = gson.fromJson(File(file).readText(), Map::class.java) ?: return emptyList()
        val documents = root[path] as? Map<*, *> ?: return emptyList()
        // A document whose value is not a JSON object gets null data, which real query results
        // never have.
        return documents.map { (id, fields) ->
            DocumentSnapshot(id.toString(), (fields as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value })
        }
    }

    private companion object {
        // Whole numbers come back as Long, others as Double, as Firestore gives them.
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?)
