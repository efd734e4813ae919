package app.filetypes

import app.lifecycle.getLocale
import app.media.filetype.FileType

suspend fun matchingExtensionsFilter(
    viewModel: ExtensionsViewModel,
    query: String?
): List<FileType> {
    // A null query becomes empty, which keeps every entry.
    val lowercaseQuery = query?.trim()
        ?.lowercase(viewModel.appFilterApp.getLocale()) ?: ""

    val allExtensions = viewModel.loadFileTypes()
        .let {
            val all = LinkedHashMap(it)
            // Selected entries replace repository entries with the same key. New keys are appended
            // after repository order.
            all.putAll(viewModel.selectedFileTypes)
            all
        }

    // first use input query to reduce search space
    val filteredExtensions = mutableMapOf<String, FileType>().let { filtered ->
        allExtensions.forEach {
            // Selected types always stay. Query "pn" keeps "png" and also a selected "jpg".
            if (lowercaseQuery.isEmpty()
                || it.value.isSelected
                || it.key.contains(lowercaseQuery)
            ) {
                filtered[it.key] = it.value
            }
        }
        filtered
    }

    // then add the query itself as an entry if it is not listed yet
    return LinkedHashMap(filteredExtensions).let { extensionMap ->
        if (lowercaseQuery.isNotEmpty()) {
            if (!extensionMap.containsKey(lowercaseQuery)) {
                extensionMap[lowercaseQuery] =
                    ExtensionsViewModel.fileTypeFor(viewModel, lowercaseQuery)
            }

        }

        // if the query is longer than one letter, add the "" (other extensions) entry
        if (lowercaseQuery.length > 1 && viewModel.otherExtensionsEnabled) {
            // Added last, and only for queries of two or more characters.
            extensionMap[""] =
                ExtensionsViewModel.fileTypeFor(viewModel, "")
        }

        extensionMap.values.toList()
    }

}
