package app.media.filetype

import androidx.annotation.StringRes
import app.gallery.R

/** What keeps a new gallery from being saved, with the tip shown beside the field at fault. */
enum class FilterProblem(@StringRes val messageRes: Int) {
    NAME_MISSING(R.string.filter_problem_name_missing),
    NO_FILE_EXTENSION(R.string.select_file_types),
    ADVANCED_FILTER_NAME(R.string.filter_problem_name),
    ADVANCED_FILTER_NAME_NOT(R.string.filter_problem_name_not),
    ADVANCED_FILTER_PATH(R.string.filter_problem_path),
    ADVANCED_FILTER_PATH_NOT(R.string.filter_problem_path_not),
    ADVANCED_FILTER_SIZE(R.string.filter_problem_size),
    ADVANCED_FILTER_AGE(R.string.filter_problem_age);
}
